/*
 * One app of the relay's catalogue: its name, a short summary, its Android package, whether it is
 * public on Google Play, and its iOS bundle id when it has one.
 */
package unnamed;

public final class AppEntry {
    public final String name;
    public final String summary;
    public final String androidPackage;
    public final boolean playPublic;
    public final String iosBundle;

    public AppEntry(String name, String summary, String androidPackage, boolean playPublic, String iosBundle) {
        this.name = name;
        this.summary = summary;
        this.androidPackage = androidPackage;
        this.playPublic = playPublic;
        this.iosBundle = iosBundle;
    }
}
