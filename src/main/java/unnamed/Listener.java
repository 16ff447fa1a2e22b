/*
 * Callback that receives one EventData per onEvent call.
 */
package unnamed;

public interface Listener {
    public void onEvent(EventData event);
}
