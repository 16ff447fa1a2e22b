/*
 * One origin's bucket in the router's rate limiter (PayloadHolder.tryConsumeToken): the tokens left
 * and when they were last refilled.
 */
package unnamed;

public final class TokenBucket {
    public double tokens;
    public long updatedAt;
}
