/*
 * Sends an entry's value, wrapped, to the reporter for a subject.
 */
package unnamed

suspend fun reportEntry(reporter: Reporter, view: Subject, e: Entry) {

    val text = e.value

    reporter.report(view, WrappedValue(text))
}
