/*
 * Stand-in for kotlin's Function0 in its shortened form (a): an onClick. DispatchTask runs it as
 * run, so either name runs it.
 */
package unnamed;

public interface db0 extends ContentSlot {
    default Object a() {
        return run();
    }

    @Override
    default Object run() {
        return a();
    }
}
