/*
 * Stand-in for Compose's PointerInputEventHandler, as a drag handler implements it.
 */
package androidx.compose.ui.input.pointer;

public interface PointerInputEventHandler {
}
