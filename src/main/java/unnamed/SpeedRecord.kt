/*
 * A model's last stored speed, as ModelEngine saves it under vitesse.<id>: generation speed,
 * backend, prompt speed and load time.
 */
package unnamed

data class SpeedRecord(val tps: Double, val backend: Backend, val promptTps: Double?, val loadMs: Long?) {
    /** The backend and the reading speed, under the names the model panel reads. */
    @JvmField val hardware = backend
    @JvmField val tokensPerSecond = tps
}
