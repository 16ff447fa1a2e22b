/*
 * Stand-in for Compose's spacedBy arrangement: a value holder.
 */
package unnamed;

public final class cd {
    public cd(float space, c alignment) {
    }
}
