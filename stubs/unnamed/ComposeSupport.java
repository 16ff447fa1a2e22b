/*
 * Stand-in for the Compose helpers under the name ComposeSupport that the app's files read: the
 * IntOffset converter.
 */
package unnamed;

public final class ComposeSupport {
    public static final ValueConverter OFFSET_CONVERTER = PackedOffsetConverter.INSTANCE;

    private ComposeSupport() {
    }
}
