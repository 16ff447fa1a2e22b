/*
 * Stand-in for Compose's Modifier.Node as a DelegatingNode, under the name Modifier that
 * SelectableStaticTextNode extends (it imports this one: unnamed.Modifier is the modifier value);
 * it is a modifier value too. delegateTo keeps its first delegate.
 */
package unnamed.node

import unnamed.DelegateChain
import unnamed.ModifierEntry

abstract class Modifier : DelegateChain(), unnamed.Modifier {
    fun delegateTo(node: ModifierEntry) {
        if (firstDelegate == null) firstDelegate = node
    }
}
