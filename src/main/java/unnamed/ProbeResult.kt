/*
 * One speed measurement of the loaded model: the prompt's token count, the generation speed and,
 * when it was measured, the prompt speed, in tokens per second.
 */
package unnamed

data class ProbeResult(val count: Int, val tps: Double, val promptTps: Double?)
