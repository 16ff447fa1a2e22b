/*
 * The level of a model, from the lightest up; catalogue.json and the requests name it.
 */
package unnamed;

public enum DownloadLevel {
    LEGER,
    MOYEN,
    LOURD
}
