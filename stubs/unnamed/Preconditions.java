/*
 * Stand-in for kotlin.jvm.internal.Intrinsics and the precondition helpers that the compiler and
 * the libraries outlined, under the one name that every caller now uses, with the method names of
 * each dialect; and a few Compose modifier and layout helpers that share the name.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class Preconditions {
    private Preconditions() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** The spans of the state from the offset on (Compose's text span collection). */
    public static java.util.List collectSpans(SpanState state, Object filter, int offset, Object defaults) {
        return new java.util.ArrayList<>(state.spans.subList(Math.min(offset, state.spans.size()), state.spans.size()));
    }

    public static boolean isEqual(String first, String second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int compare(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void unreachable() {
        throw new IllegalStateException("unreachable");
    }

    public static void unreachable(String message) {
        throw new IllegalStateException(message);
    }

    /** A when over an enum met a value that none of its branches names. */
    public static void noWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Fails with a message that names an index and the length it passed. */
    public static void indexOutOfBounds(int index, int length, String separator, String message) {
        throw new IndexOutOfBoundsException(message + index + separator + length);
    }

    public static void indexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** A value that the caller does not support, named after the message's start. */
    public static void failUnsupported(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    /** Fails with an IOException, as okhttp's parse of an unknown protocol name does. */
    public static void ioFailure(String message) {
        throw sneakyThrow(new IOException(message));
    }

    /** Fails with an IllegalStateException whose message ends with the value. */
    public static void warnAbout(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    /** Fails unless count items from offset lie within size. */
    public static void checkOffsetAndCount(long size, long offset, long count) {
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + count);
        }
    }

    /** Rethrows thrown as it is, checked or not; the return type only lets callers write throw. */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** The value of one hexadecimal digit, in either case. */
    public static int hexDigitValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    /** Modifier.onGloballyPositioned, which shares the name: views place themselves. */
    public static Modifier withPlacementCallback(Modifier modifier, Callback onPlaced) {
        return modifier;
    }

    /** Box(modifier) { content() }, which shares the name: a column of what content emits. */
    public static void boxWithContent(Modifier modifier, ComposableFunction content, Composer composer, int changed) {
        Widgets.layout(composer, false, modifier, content);
    }

    /** isSystemInDarkTheme: the night mode of the context's configuration. */
    public static boolean isDarkTheme(Composer composer) {
        android.content.Context context = (android.content.Context) composer.consume(AndroidLocals.CONTEXT);
        return (context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }
}
