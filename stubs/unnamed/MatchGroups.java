/*
 * Stand-in for the values of a match's groups, by number: 0 is the whole match.
 */
package unnamed;

import java.util.List;

public final class MatchGroups {
    private final List<String> values;

    public MatchGroups(List<String> values) {
        this.values = values;
    }

    public String get(int index) {
        return values.get(index);
    }
}
