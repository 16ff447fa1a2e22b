/*
 * Value key for consumption by package, origin and day, with equality, hashing and a text form
 * built from all three fields.
 */
package unnamed;

import java.time.LocalDate;

public final class ConsumptionKey {
    public final LocalDate day;
    public final String packageName;
    public final ConsumptionOrigin origin;

    public ConsumptionKey(String packageName, ConsumptionOrigin origin, LocalDate day) {
        this.packageName = packageName;
        this.origin = origin;
        this.day = day;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsumptionKey)) {
            return false;
        }
        ConsumptionKey consumptionKey = (ConsumptionKey) obj;
        // Package names are compared through Preconditions.areEqual and origin by reference; day
        // is dereferenced, so a key with a null day throws here.
        if (!Preconditions.areEqual(this.packageName, consumptionKey.packageName) || this.origin != consumptionKey.origin || !this.day.equals(consumptionKey.day)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as (packageName*31 + origin)*31 + day; packageName and origin are
        // dereferenced, so a null package or origin throws here even though equals accepts them.
        return this.day.hashCode() + ((this.origin.hashCode() + (this.packageName.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "CleConso(paquet=" + this.packageName + ", origine=" + this.origin + ", jour=" + this.day + ")";
    }
}
