/*
 * A model download that cannot go on: not enough space, a file that cannot be renamed, or a
 * SHA-256 that still differs after the retry. Its message is shown to the user.
 */
package unnamed;

public final class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }
}
