/*
 * An engine start that failed for a known reason; an IllegalStateException, so ModelEngine's
 * GPU fallback handles it with the other start failures.
 */
package unnamed

class EngineException(val kind: FailureKind, message: String) : IllegalStateException(message)
