/*
 * The GitHub code panel's content (kind 19): the device code to type, and the page to type it on.
 */
package unnamed

class CodeContent(@JvmField val status: DeviceCodePrompt, @JvmField val kind: Byte) : tb0 {
    override fun c(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        j12.b(status.userCode, al0.N(px0.a, "code-github"), 0L, 0L, s90.k, null, 0L, null, 0L, 0, false, 0, 0, v60.I(c).e, c, 0, 0, 131004)
        j12.b("Sur " + status.verificationUri, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, v60.I(c).l, c, 0, 0, 131070)
        return y42.a
    }
}
