/*
 * The text callback of a test completion: each streamed piece of the answer is appended to the
 * reply being built.
 */
package unnamed;

public final class TextAppender implements Callback {
    public final StringBuilder reply;

    public TextAppender(StringBuilder reply, byte kind) {
        this.reply = reply;
    }

    @Override
    public void onText(String text) {
        reply.append(text);
    }
}
