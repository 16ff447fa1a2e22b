/*
 * Stand-in for a kotlin MatchResult as the app reads it: its groups' values.
 */
package unnamed;

import kotlin.text.MatchResult;

public final class RegexMatch {
    private final MatchResult match;

    public RegexMatch(MatchResult match) {
        this.match = match;
    }

    public MatchGroups getGroups() {
        return new MatchGroups(match.getGroupValues());
    }
}
