/*
 * The engine's log: log() writes a line to the system log, write() replaces a report file in the
 * app's files folder, and cacheBytes() is the size of the cache folder where the GPU kernels are
 * kept. tailLines gives the last lines of a log file, or nothing when it does not exist.
 */
package unnamed

import android.content.Context
import android.util.Log
import java.io.File

class Logger(val context: Context) {
    fun log(message: String) {
        Log.i("DALVEVIO", message)
    }

    fun write(fileName: String, text: String) {
        File(context.filesDir, fileName).writeText(text)
    }

    fun cacheBytes(): Long = context.cacheDir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
}

fun tailLines(file: File, count: Int): String =
    if (file.exists()) file.readLines().takeLast(count).joinToString("\n") else ""
