/*
 * The service's two questions to the usage journal's map, answered by ComposeUtils: the remote
 * tokens an app used on a day (the daily quota counts those), and each app's usage by origin since
 * a day.
 */
package unnamed

import java.time.LocalDate

fun usedOn(journal: Map<*, *>, app: String, date: LocalDate): Long =
    ComposeUtils.sumDurationForDate(journal, app, date)

@Suppress("UNCHECKED_CAST")
fun usageSince(journal: Map<*, *>, date: LocalDate): Map<String, Map<ConsumptionOrigin, Any?>> =
    ComposeUtils.groupUsageByDate(journal, date) as Map<String, Map<ConsumptionOrigin, Any?>>
