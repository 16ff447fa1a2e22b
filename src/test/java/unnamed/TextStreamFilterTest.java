/*
 * Passes chunks one at a time through a single TextStreamFilter, so a think tag or a lone < split
 * across chunk borders is held back until the next chunk settles whether it is markup or text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextStreamFilterTest {
    private static String strip(String... chunks) {
        TextStreamFilter filter = new TextStreamFilter((byte) 0);
        StringBuilder out = new StringBuilder();
        for (String chunk : chunks) {
            out.append(filter.stripThinkTags(chunk));
        }
        return out.toString();
    }

    @Test
    public void thinkSectionsAndSpecialTokensAreDroppedAcrossChunks() {
        // The tag halves arrive in separate chunks, yet the secret between them is dropped, along
        // with the end token.
        assertEquals("Bonjour", strip("Bon<th", "ink>secret</thi", "nk>jour<|im_end|>"));
        assertEquals("ab", strip("a<think>x</think>b"));
        assertEquals("1 < 2", strip("1 <", " 2"));
    }
}
