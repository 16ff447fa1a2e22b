/*
 * The model catalogue read from catalogue.json: its entries in file order.
 */
package unnamed;

import java.util.ArrayList;

public final class Catalogue {
    public final ArrayList<ModelEntry> entries;

    public Catalogue(ArrayList<ModelEntry> entries) {
        this.entries = entries;
    }
}
