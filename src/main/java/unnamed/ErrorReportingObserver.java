/*
 * Exception handler, tied to a parent context, that discards every error passed to it.
 */
package unnamed;

public final class ErrorReportingObserver extends AbstractHandler implements ExceptionHandler {
    @Override
    public final void onError(CoroutineSupport context, Throwable exception) {
        // Exceptions are ignored.
    }

    public ErrorReportingObserver(ParentContext parent) {
        super(parent);
    }
}
