package unnamed;

public abstract class ForwardingSink implements SessionState {
    public final SessionState delegate;

    public ForwardingSink(SessionState sessionState) {
        sessionState.getClass();
        this.delegate = sessionState;
    }

    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public void flush() {
        this.delegate.flush();
    }

    @Override
    public void write(long j, Buffer buffer) {
        this.delegate.write(j, buffer);
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '(' + this.delegate + ')';
    }
}
