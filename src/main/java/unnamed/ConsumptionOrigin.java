/*
 * Where an answer came from: the local model or a remote server; the journal stores it by name.
 */
package unnamed;

public enum ConsumptionOrigin {
    LOCAL,
    IA_PROD,
    IA_DEV
}
