/*
 * Stand-ins for Compose animation's transition parts that EnterExitTransitionConfig holds: fade,
 * slide, size change, scale and veil. Nothing is animated, so each is only its type. Also the base
 * of a vector path's segments (CurveToSegment), by its kind.
 */
package unnamed

class Fade
class Slide
class ChangeSize
class Scale
class Veil

/** PathNode: the kind of a vector path segment. */
abstract class PathSegment(@JvmField val kind: Int)
