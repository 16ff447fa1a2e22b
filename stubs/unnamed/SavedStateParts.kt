/*
 * Stand-ins for androidx.lifecycle's and androidx.savedstate's parts that ComposeUtils'
 * SavedStateHandle helpers use: the saved-state registry and its providers, the SavedStateHandles
 * provider, ViewModelStore, ViewModelProvider, CreationExtras, the SavedStateHandlesVM and
 * SavedStateHandle itself, kept as plain maps.
 */
package unnamed

import android.os.Bundle

/** SavedStateRegistry: providers by key. */
class SavedStateRegistry {
    private val providers = LinkedHashMap<String, StateProvider>()

    fun getProvider(key: String): StateProvider? = providers[key]

    fun registerProvider(key: String, provider: StateProvider) {
        require(key !in providers) { "SavedStateProvider with the given key is already registered" }
        providers[key] = provider
    }

    fun consumeRestoredStateForKey(key: String): Bundle? = null
}

/** SavedStateRegistry.SavedStateProvider. */
interface StateProvider {
    fun saveState(): Bundle
}

/** SavedStateHandlesProvider: the state restored for the handles, read once. */
class SavedStateHandlesProvider(private val registry: SavedStateRegistry, private val owner: StoreOwner) : StateProvider {
    @JvmField var restoredState: Bundle? = null
    private var restored = false

    fun performRestore() {
        if (!restored) {
            val state = registry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider")
            restoredState = Bundle().apply {
                restoredState?.let { putAll(it) }
                state?.let { putAll(it) }
            }
            restored = true
        }
    }

    override fun saveState(): Bundle = restoredState ?: Bundle()
}

/** ViewModelStore: view models by key. */
class ViewModelStore {
    @JvmField val map = LinkedHashMap<String, Any>()
}

/** CreationExtras, MutableCreationExtras (map) and CreationExtras.Empty. */
open class CreationExtras

class ExtrasMap : CreationExtras() {
    @JvmField val map = LinkedHashMap<Any?, Any?>()
}

object CreationExtrasDefaults {
    @JvmField val EMPTY = CreationExtras()
}

/** HasDefaultViewModelProviderFactory: its default extras. */
interface ExtrasProvider : StoreOwner {
    fun defaultExtras(): CreationExtras
}

/** The SavedStateHandlesVM's factory. */
class CreationExtrasHolder

/** ViewModelProvider: the store's view model under key, made on first request. */
class ModelOwner(private val store: ViewModelStore, factory: CreationExtrasHolder, extras: CreationExtras) {
    fun get(modelClass: kotlin.reflect.KClass<*>, key: String): Any =
        store.map.getOrPut(key) { modelClass.java.getDeclaredConstructor().newInstance() }
}

/** SavedStateHandlesVM: the handles by key. */
class SavedStateHandlesVM {
    @JvmField val handles = LinkedHashMap<Any?, Any?>()
}

/** SavedStateHandle: the restored values over the default arguments. */
class SavedStateResult(@JvmField val values: MutableMap<String, Any?>)

/** SavedStateHandle.createHandle(restoredState, defaultState). */
object HandleFactory {
    @JvmStatic
    fun create(restoredState: Bundle?, defaultState: Bundle?): SavedStateResult {
        val values = LinkedHashMap<String, Any?>()
        for (bundle in listOfNotNull(defaultState, restoredState)) {
            for (key in bundle.keySet()) {
                @Suppress("DEPRECATION")
                values[key] = bundle.get(key)
            }
        }
        return SavedStateResult(values)
    }
}
