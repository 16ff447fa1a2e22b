/*
 * An immutable pair linking a value slot with its associated job.
 */
package unnamed;

import kotlinx.coroutines.Job;

public final class ValuePair {
   public final ValueSlot value;
   public final Job job;

   public ValuePair(ValueSlot value, Job job) {
      this.value = value;
      this.job = job;
   }
}
