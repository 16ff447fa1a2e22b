/*
 * Two buttons' actions, by kind: 23, a linked computer's "Retirer", which puts the computer into
 * the pending state that asks for its confirmation; 26, the update screen's "Vérifier", which
 * checks for an update at once; 24, a segmented item's choice, which hands its variant to the callback.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ButtonAction(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte) : NoArgFunction {
    override fun run(): Any? = when (kind.toInt()) {
        23 -> (second as MutableValue).setValue(first)
        24 -> (first as Callback).invoke(second)
        else -> (first as CoroutineScope).launch { (second as UpdateSession).verify(true) }
    }
}
