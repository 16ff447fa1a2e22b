/*
 * Stand-in for the child resource that a ResourceScope owns: it can be activated and closed.
 */
package unnamed;

public abstract class ScopedResource {
    public boolean enabled;

    public abstract void closeResource();

    public abstract void setActive(boolean active);
}
