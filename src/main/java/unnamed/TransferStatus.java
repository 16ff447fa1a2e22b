/*
 * The state of a model download, such as a Telechargement in progress.
 */
package unnamed;

public interface TransferStatus {
}
