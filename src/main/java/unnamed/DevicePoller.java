/*
 * Holds the poller's running job. CoroutineTask kind 1 takes the old job out, launches a WatchJob
 * in its place and publishes it here unless another caller got there first.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.Job;

public final class DevicePoller {
    public final AtomicReference<Job> job = new AtomicReference<>();
}
