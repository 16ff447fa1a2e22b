/*
 * Stand-in for kotlin's mapped sequence: each item of a sequence passed through a function.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class MappedIterable implements Sequence {
    private final Sequence mapped;

    public MappedIterable(Sequence source, Function1 transform, byte kind) {
        this.mapped = SequencesKt.map(source, transform);
    }

    @Override
    public Iterator iterator() {
        return mapped.iterator();
    }
}
