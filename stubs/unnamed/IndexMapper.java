/*
 * Stand-in for Compose text's OffsetMapping: between offsets in the original and the transformed
 * text.
 */
package unnamed;

public interface IndexMapper {
    int mapIndex(int index);

    int mapOffset(int index);
}
