/*
 * A newer release is offered, with the plan to download and check it.
 */
package unnamed;

public final class UpdateAvailable extends UpdateDecision {
    public final UpdatePlan plan;

    public UpdateAvailable(UpdatePlan plan) {
        this.plan = plan;
    }
}
