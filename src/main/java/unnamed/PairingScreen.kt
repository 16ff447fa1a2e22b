/*
 * The relay pairing screen and its view model, which ResumeTask kind 2 watches through two
 * collectors. No file builds that screen, so nothing constructs them; a collector has nothing to
 * collect and ends at once.
 */
package unnamed

class PairingScreen

class PairingViewModel

class CollectTask(screen: PairingScreen?, model: PairingViewModel?, completion: Any?, kind: Byte) :
    BinaryFunction {
    /** A latest-value collector's child for one value (ChildJobHandler): nothing to collect either. */
    constructor(flow: ScopedFlow, receiver: FlowReceiver, value: Any?, completion: Any?) : this(null, null, completion, 0)

    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
