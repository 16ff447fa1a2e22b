/*
 * Stand-ins for the Play services client parts that the Policy contract names: Feature, the
 * observer it is given and the window it applies to. They only carry their type.
 */
package unnamed

/** com.google.android.gms.common.Feature: a feature a call needs from Play services. */
class Feature(@JvmField val name: String)

/** The observer that a Policy reports to. */
interface PolicyObserver

/** The target that a Policy applies to. */
interface AccessTarget
