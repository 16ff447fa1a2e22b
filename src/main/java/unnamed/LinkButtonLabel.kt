/*
 * The link button's label on the computer-linking screen (kind 1): asks for a code, or for a new
 * one while a code is shown.
 */
package unnamed

class LinkButtonLabel(@JvmField val code: MutableValue, @JvmField val kind: Byte) : ScopedContent {
    override fun c(scope: Any?, composer: Any?, changed: Any?): Any? {
        val label = if (code.getValue() == null) "Obtenir un code" else "Nouveau code"
        TextKt.Text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer as Composer, 0, 0, 262142)
        return Unit
    }
}
