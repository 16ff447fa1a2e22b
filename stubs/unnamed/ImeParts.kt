/*
 * Stand-ins for Compose foundation's text field IME parts as MultiHolder's editor actions
 * (kind 9) use them: the input session, the focus manager and the keyboard actions. Focus does
 * not move and dismissing the session does nothing.
 */
package unnamed

/** Stand-in for the text input session. */
interface ImeSession

class ImeSessionImpl : ImeSession {
    fun dismiss() {}
}

/** Stand-in for Compose's FocusManager. */
interface FocusMover

class FocusMoverImpl : FocusMover {
    fun move(direction: Int, wrap: Boolean): Boolean = false
}

/** Stand-in for KeyboardActions. */
class KeyboardActionSet
