/*
 * Stand-in for Compose UI's PointerInputEventHandler: the block a pointer input node runs with the
 * node as its scope.
 */
package androidx.compose.ui.input.pointer

import unnamed.PointerInputNode

fun interface PointerInputEventHandler {
    suspend fun PointerInputNode.invoke()
}
