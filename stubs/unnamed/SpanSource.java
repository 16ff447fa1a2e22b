/*
 * Stand-in for a source of further text spans and of the text they style.
 */
package unnamed;

public interface SpanSource {
    java.util.List spansFrom(Integer end);

    Object build();
}
