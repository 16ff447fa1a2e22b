/*
 * Stand-in for Compose's Arrangement.spacedBy under its shortened name: a value holder.
 */
package unnamed;

public final class cd {
    public final float space;
    public final Object alignment;

    public cd(float space, Object alignment) {
        this.space = space;
        this.alignment = alignment;
    }
}
