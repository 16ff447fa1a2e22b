/*
 * The usage journal: per app, origin and day, the requests and tokens served, which the access
 * replies, the remote quota and the screens read from state. Each record adds to today's counter
 * and saves the last 90 days in the "journal" preferences (key "consommation", one object per
 * counter: p package, o origin, j day, d requests, e/s input/output tokens, x estimated,
 * c cached), from which a new journal starts.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray

class UsageJournal(context: Context) {
    companion object {
        @Volatile
        private var instance: UsageJournal? = null

        @JvmStatic
        fun getInstance(context: Context): UsageJournal =
            instance ?: synchronized(this) { instance ?: UsageJournal(context).also { instance = it } }
    }

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("journal", Context.MODE_PRIVATE)
    private val counters = MutableStateFlow(load())
    @JvmField
    val state: StateFlow<Map<ConsumptionKey, UsageCounter>> = counters.asStateFlow()

    /** Adds requests and the sample's tokens (none without a sample) to today's counter. */
    fun record(app: String, origin: ConsumptionOrigin, sample: UsageRecord?, requests: Int) {
        add(app, origin, UsageCounter(requests, sample?.inputTokens ?: 0L, sample?.outputTokens ?: 0L,
            if (sample?.estimated == true) 1 else 0, 0))
    }

    /** One request answered from the cache, with no tokens. */
    fun recordCached(app: String, origin: ConsumptionOrigin) {
        add(app, origin, UsageCounter(1, 0L, 0L, 0, 1))
    }

    @Synchronized
    private fun add(app: String, origin: ConsumptionOrigin, counter: UsageCounter) {
        val today = LocalDate.now()
        @Suppress("UNCHECKED_CAST")
        val kept = ComposeUtils.filterLast90Days(
            ComposeUtils.addUsage(counters.value, ConsumptionKey(app, origin, today), counter), today
        ) as LinkedHashMap<ConsumptionKey, UsageCounter>
        counters.value = kept
        prefs.edit().putString("consommation", ComposeUtils.formatUsageJson(kept)).apply()
    }

    private fun load(): Map<ConsumptionKey, UsageCounter> {
        val saved = prefs.getString("consommation", null) ?: return emptyMap()
        val counters = LinkedHashMap<ConsumptionKey, UsageCounter>()
        runCatching {
            val array = JSONArray(saved)
            for (i in 0 until array.length()) {
                val o = array.getJSONObject(i)
                val origin = ConsumptionOrigin.entries.firstOrNull { it.name == o.getString("o") } ?: continue
                counters[ConsumptionKey(o.getString("p"), origin, LocalDate.parse(o.getString("j")))] =
                    UsageCounter(o.getInt("d"), o.getLong("e"), o.getLong("s"), o.getInt("x"), o.getInt("c"))
            }
        }
        return counters
    }
}
