/*
 * Stand-ins for a Compose pair of ends that MultiHolder (kind 1) wraps, each end seen through an
 * adapter; the wrapped ends are only held.
 */
package unnamed

/** The two sides that a kind 1 holder hands out. */
interface SidePair {
    fun firstSide(): FirstSide
    fun secondSide(): SecondSide
}

class EndPair(@JvmField val firstEnd: Any?, @JvmField val secondEnd: Any?)

interface FirstEnd

interface SecondEnd

interface FirstSide

interface SecondSide

class FirstSideAdapter(@JvmField val end: FirstEnd) : FirstSide

class SecondSideAdapter(@JvmField val end: SecondEnd) : SecondSide
