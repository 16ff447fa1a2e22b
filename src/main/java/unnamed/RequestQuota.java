/*
 * The router's rate limit per remote route; PayloadHolder's token buckets implement it.
 */
package unnamed;

public interface RequestQuota {
    boolean tryConsumeToken(ConsumptionOrigin origin, long now);
}
