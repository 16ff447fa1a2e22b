/*
 * Stand-ins for androidx.core's window insets that InsetsImpl30 and WindowInsetsImpl30 implement:
 * WindowInsetsCompat and its Impl base (under two names each), Insets (InsetsCompat, InsetsValue)
 * and the type-mask mapping (WindowTypes, InsetsTypes). Nothing lays out around insets here, so a
 * base implementation answers zero insets; the API 30 implementations read the platform's.
 */
package unnamed

import android.graphics.Insets
import android.view.View
import android.view.WindowInsets

/** WindowInsetsCompat: the platform insets it wraps, and the view it was made for. */
class WindowInsetsCompat(@JvmField val view: View?, @JvmField val insets: WindowInsets?) {
    companion object {
        @JvmStatic
        fun create(view: View?, insets: WindowInsets?): WindowInsetsCompat = WindowInsetsCompat(view, insets)
    }
}

/** The same WindowInsetsCompat under the name WindowInsetsImpl30 gives it. */
class WindowInsetsWrapper(@JvmField val view: View?, @JvmField val insets: WindowInsets?) {
    companion object {
        @JvmStatic
        fun wrap(view: View?, insets: WindowInsets?): WindowInsetsWrapper = WindowInsetsWrapper(view, insets)
    }
}

/** androidx.core's Insets: four edges in pixels. */
open class InsetsCompat(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int) {
    companion object {
        @JvmField val NONE = InsetsCompat(0, 0, 0, 0)

        @JvmStatic
        fun of(insets: Insets): InsetsCompat = InsetsCompat(insets.left, insets.top, insets.right, insets.bottom)
    }
}

/** The same Insets under the name WindowInsetsImpl30 gives it. */
class InsetsValue(left: Int, top: Int, right: Int, bottom: Int) : InsetsCompat(left, top, right, bottom) {
    companion object {
        @JvmField val NONE = InsetsValue(0, 0, 0, 0)

        @JvmStatic
        fun of(insets: Insets): InsetsValue = InsetsValue(insets.left, insets.top, insets.right, insets.bottom)
    }
}

/** WindowInsetsCompat.TypeImpl30: a compat type mask as the platform's WindowInsets.Type mask. */
object WindowTypes {
    @JvmStatic
    fun toPlatform(typeMask: Int): Int {
        var result = 0
        var bit = 1
        while (bit <= 256) {
            if (typeMask and bit != 0) {
                result = result or when (bit) {
                    1 -> WindowInsets.Type.statusBars()
                    2 -> WindowInsets.Type.navigationBars()
                    4 -> WindowInsets.Type.captionBar()
                    8 -> WindowInsets.Type.ime()
                    16 -> WindowInsets.Type.systemGestures()
                    32 -> WindowInsets.Type.mandatorySystemGestures()
                    64 -> WindowInsets.Type.tappableElement()
                    128 -> WindowInsets.Type.displayCutout()
                    else -> 0
                }
            }
            bit = bit shl 1
        }
        return result
    }
}

/** The same mapping under the name WindowInsetsImpl30 gives it. */
object InsetsTypes {
    @JvmStatic
    fun toPlatform(typeMask: Int): Int = WindowTypes.toPlatform(typeMask)
}

/** WindowInsetsCompat.Impl: zero insets, every type visible. */
open class InsetsImplBase(@JvmField val owner: WindowInsetsCompat?, @JvmField val platformInsets: WindowInsets) {
    open fun getInsets(typeMask: Int): InsetsCompat = InsetsCompat.NONE
    open fun getInsetsIgnoringVisibility(typeMask: Int): InsetsCompat = InsetsCompat.NONE
    open fun onViewAttached(view: View) {}
    open fun isVisible(typeMask: Int): Boolean = true
}

/** The same Impl under the name WindowInsetsImpl30 gives it. */
abstract class BaseInsetsImpl(@JvmField val owner: WindowInsetsWrapper?, @JvmField val platformInsets: WindowInsets) {
    open fun attachView(view: View) {}
    open fun getInsets(typeMask: Int): InsetsValue = InsetsValue.NONE
    open fun getInsetsIgnoringVisibility(typeMask: Int): InsetsValue = InsetsValue.NONE
    open fun isVisible(typeMask: Int): Boolean = true
}
