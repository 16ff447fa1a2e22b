/*
 * The GitHub code panel's content (kind 19): the device code to type, and the page to type it on.
 */
package unnamed

class CodeContent(@JvmField val status: DeviceCodePrompt, @JvmField val kind: Byte) : ScopedContent {
    override fun c(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        TextKt.Text(status.userCode, TestTag.testTag(EmptyModifier.INSTANCE, "code-github"), 0L, 0L, FontWeight.BOLD, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(c).headlineMedium, c, 0, 0, 131004)
        TextKt.Text("Sur " + status.verificationUri, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(c).bodySmall, c, 0, 0, 131070)
        return Unit
    }
}
