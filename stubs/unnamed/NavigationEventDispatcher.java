/*
 * Stand-in for androidx.activity's back-event dispatcher, as a NavigationEventDispatcherOwner hands
 * it out.
 */
package unnamed;

public class NavigationEventDispatcher {
}
