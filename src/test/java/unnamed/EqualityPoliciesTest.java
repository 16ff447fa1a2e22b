package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EqualityPoliciesTest {
    @Test
    public void hexAndStringEncodings() {
        ByteSequence decoded = EqualityPolicies.decodeHex("0aff");
        assertEquals("0aff", decoded.byteString.hex());
        assertThrows(IllegalStateException.class, () -> EqualityPolicies.decodeHex("abc"));

        ByteSequence encoded = EqualityPolicies.encodeString("é");
        assertEquals("c3a9", encoded.byteString.hex());
        assertEquals("é", encoded.text);
    }

    @Test
    public void referentialPolicyComparesIdentityAndStructuralComparesEquality() {
        String one = new String("x");
        String other = new String("x");
        assertFalse(EqualityPolicies.REFERENTIAL.areEqual(one, other));
        assertTrue(EqualityPolicies.REFERENTIAL.areEqual(one, one));
        assertTrue(EqualityPolicies.STRUCTURAL.areEqual(one, other));
        assertFalse(EqualityPolicies.STRUCTURAL.areEqual(one, "y"));
    }

    @Test
    public void lazyValueComputesOnceAndKeepsThatValue() {
        int[] calls = {0};
        LazyValue lazy = new LazyValue();
        lazy.g = EqualityPolicies.UNINITIALIZED;
        lazy.initializer = () -> new Object[] {++calls[0]};
        assertEquals("Lazy value not initialized yet.", lazy.toString());

        Object first = lazy.getValue();
        assertSame(first, lazy.getValue());
        assertEquals(1, calls[0]);
        assertEquals(null, lazy.initializer);
    }
}
