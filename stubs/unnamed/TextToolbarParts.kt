/*
 * Stand-ins for Compose UI's Android text toolbar as DeferredTask's kind 0 uses them: the
 * toolbar (AndroidTextToolbar: its view and the action mode it started), the text action mode
 * callback and its floating wrapper. The wrapper creates no mode, so no toolbar is shown and the
 * caller closes its channel.
 */
package unnamed

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

/** Stand-in for AndroidTextToolbar. */
class ActionModeHost(@JvmField val view: View) {
    @JvmField
    var actionMode: ActionMode? = null
}

/** Stand-in for TextActionModeCallback. */
class ActionModeCallback

/** Stand-in for FloatingTextActionModeCallback: it starts no mode. */
class ActionModeCallbackWrapper(@Suppress("unused") private val callback: ActionModeCallback) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode) {}
}
