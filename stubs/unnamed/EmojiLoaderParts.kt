/*
 * Stand-ins for androidx.emoji2's background loading of the emoji font as DeferredTask's kind 2
 * uses them: the initializer's context holder, the font-request config that the default config
 * finds (DefaultValue.findProvider, which finds no provider here, so the load fails as it does on a
 * device without one), its metadata loader and the loader callback.
 */
package unnamed

import android.content.Context
import java.util.concurrent.ThreadPoolExecutor

/** Stand-in for the context that EmojiCompatInitializer's loader holds. */
class FontRequest(@JvmField val request: Context)

/** Stand-in for FontRequestEmojiCompatConfig. */
class FontResult(@JvmField val loader: FontLoader)

/** Stand-in for FontRequestEmojiCompatConfig's metadata loader: it loads nothing. */
class FontLoader {
    @JvmField
    val lock = Any()

    @JvmField
    var executor: ThreadPoolExecutor? = null

    fun load(@Suppress("UNUSED_PARAMETER") callback: LoadCallback) {}
}

/** Stand-in for the initializer's callback that shuts its executor down when the load ends. */
class LoadCallback(@JvmField val callback: Any, @JvmField val executor: ThreadPoolExecutor)

/**
 * The loader's callback (MetadataRepoLoaderCallback): a failed load is only reported to it. It is
 * also androidx.activity's ActivityResultContract, whose parseResult PermissionResultContract
 * overrides.
 */
open class ComposeLogger {
    open fun logError(error: Throwable) {}

    open fun parseResult(intent: android.content.Intent?, resultCode: Int): Any? = null

    /** rememberCoroutineScope's scope, and SideEffect, which runs its effect at once. */
    companion object {
        /** Alignment-line keys that a measure lambda fills. */
        @JvmField val WIDTH = "width"
        @JvmField val ALPHA = "alpha"

        @JvmStatic
        fun createScope(composer: Composer): kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.MainScope()

        /** Modifier.drawWithCache's options: a value holder. */
        @JvmStatic
        fun withGraphics(modifier: Modifier, options: DrawOptions): Modifier = modifier

        /** Modifier.graphicsLayer: a value holder. */
        @JvmStatic
        fun graphicsLayer(modifier: Modifier, alpha: Float, translation: Float, shape: Any?, clip: Boolean, defaults: Int): Modifier = modifier

        @JvmStatic
        fun sideEffect(effect: ContentSlot, composer: Composer) {
            effect.run()
        }

        @JvmStatic
        fun rememberScope(composer: Composer): kotlinx.coroutines.CoroutineScope = createScope(composer)

        /** LaunchedEffect: its block is kept; the stand-in's effects snap, so nothing runs. */
        @JvmStatic
        fun effect(block: SuspendBlock, composer: Composer, key: Any?) {}

        /** DisposableEffect keyed on the key: the effect runs once per composition here. */
        @JvmStatic
        fun keyed(key: Any?, effect: Callback, composer: Composer) {}
    }
}
