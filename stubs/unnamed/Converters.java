/*
 * Stand-in for Compose's VectorConverter holders: FLOAT converts floats.
 */
package unnamed;

public final class Converters {
    public static final ConverterType FLOAT = new ConverterType();

    private Converters() {
    }
}
