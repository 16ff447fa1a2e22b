/*
 * Stand-in for the compiled restart lambda that a Compose restart scope keeps to run a composable
 * again; the composer stand-in composes the whole content again instead and never hands a scope
 * out, so this only holds what it was given.
 */
package unnamed;

public final class RestartLambda {
    public final int changed;
    public final Object owner;
    public final Object argument;

    public RestartLambda(byte kind, int changed, Object owner, Object argument) {
        this.changed = changed;
        this.owner = owner;
        this.argument = argument;
    }
}
