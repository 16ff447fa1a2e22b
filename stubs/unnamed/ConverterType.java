/*
 * Stand-in for Compose's Float.VectorConverter: a float to and from a one-component vector.
 */
package unnamed;

public final class ConverterType implements ValueConverter {
    @Override
    public AnimVector toVector(Object value) {
        return new Vector1D((Float) value);
    }

    @Override
    public Object fromVector(AnimVector vector) {
        return vector.get(0);
    }
}
