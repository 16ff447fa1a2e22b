/*
 * Stand-ins for Compose UI's CanvasDrawScope and its DrawParams (canvas, density, layout
 * direction, size), as MultiHolder's draw context (kind 2) reads and writes them.
 */
package unnamed

/** Stand-in for CanvasDrawScope. */
class CanvasScope {
    @JvmField val params = DrawParams()
}

/** Stand-in for CanvasDrawScope.DrawParams. */
class DrawParams {
    @JvmField var size = 0L
    lateinit var canvas: DrawCanvas
    lateinit var density: PixelDensity
    lateinit var direction: LayoutDir
}

/** Stand-in for Compose's Canvas: save and restore have nothing to keep. */
interface DrawCanvas {
    fun save() {}

    fun restore() {}
}

/** Stand-in for Compose's Density. */
interface PixelDensity

/** Stand-in for Compose's LayoutDirection. */
enum class LayoutDir { Ltr, Rtl }
