/*
 * A computer paired over the LAN: its id, the name it gave when it paired, and the token it sends
 * with each request. PairSession keeps the list.
 */
package unnamed

class PairedComputer(@JvmField val id: String, @JvmField val name: String, @JvmField val token: String)
