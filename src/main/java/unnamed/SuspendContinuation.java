/*
 * Resumes ModelEngine.probeLoadedModel on its host with the value it receives, after storing that
 * value and setting the sign bit of resultState.
 */
package unnamed;

public final class SuspendContinuation extends ResultFrame {
    public final ModelEngine host;
    /**
     * These fields hold values kept between calls to probeLoadedModel that go through this object.
     */
    public ModelEntry A$0;

    public SpeedRecord A$1;

    public long A$2;

    public boolean Z$0;

    public boolean Z$1;

    public int resultState;

    public Object result;

    public SuspendContinuation(ModelEngine modelEngine, ResultFrame continuation) {
        super(continuation);
        this.host = modelEngine;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return host.probeLoadedModel(null, false, null, this);
    }
}
