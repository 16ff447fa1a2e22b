/*
 * Single-method contract that turns a SourceValue into a ConvertedValue.
 */
package unnamed;

public interface ResultConverter {
    ConvertedValue convert(SourceValue value);
}
