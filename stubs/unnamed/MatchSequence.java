/*
 * Stand-in for the sequence of a kotlin Regex's matches in a text (Regex.findAll): delegates to it.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.text.Regex;

public final class MatchSequence implements Sequence {
    private final Sequence matches;

    public MatchSequence(Regex regex, String input, byte kind) {
        this.matches = regex.findAll(input, 0);
    }

    @Override
    public Iterator iterator() {
        return matches.iterator();
    }
}
