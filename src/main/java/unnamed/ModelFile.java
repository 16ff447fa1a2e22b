/*
 * One file of the model catalogue, as catalogue.json's "fichiers" describes it: its size in bytes,
 * its name in the models folder, its SHA-256 in hex and the URL it is downloaded from.
 */
package unnamed;

public final class ModelFile {
    public final long size;
    public final String name;
    public final String sha256;
    public final String url;

    public ModelFile(long size, String name, String sha256, String url) {
        this.size = size;
        this.name = name;
        this.sha256 = sha256;
        this.url = url;
    }
}
