/*
 * Stand-in for the alignment lambda that Arrangement.spacedBy takes, under the name the model
 * panel gives it (c elsewhere): a value holder.
 */
package unnamed;

public final class AppLog {
    public final byte kind;

    public AppLog(byte kind) {
        this.kind = kind;
    }
}
