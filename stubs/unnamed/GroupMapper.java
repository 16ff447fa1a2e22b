/*
 * Stand-in for the function that turns each kotlin MatchResult into a RegexMatch.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class GroupMapper implements Function1 {
    public static final GroupMapper INSTANCE = new GroupMapper();

    @Override
    public Object invoke(Object match) {
        return new RegexMatch((MatchResult) match);
    }
}
