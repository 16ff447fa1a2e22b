/*
 * Edit command that replaces the buffer's composing region with a range clamped to the text and
 * put in order; equality and hashing use both bounds as given.
 */
package unnamed;

public final class SetComposingRegionCommand implements EditCommand {
    public final int end;
    public final int start;

    public SetComposingRegionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void apply(EditingBuffer editingBuffer) {
        // Any existing composition is cleared first, so a range that ends up empty leaves no
        // composition at all.
        boolean hasComposition = editingBuffer.compositionStart != -1;
        FontCallback text = editingBuffer.text;
        if (hasComposition) {
            editingBuffer.compositionStart = -1;
            editingBuffer.compositionEnd = -1;
        }
        // Each end is clamped to [0, length] on its own; e.g. with length 5, start 7 and end 2
        // become 5 and 2, and the composition is set to 2..5.
        int clampedStart = SharedHelpers.clamp(this.start, 0, text.length());
        int clampedEnd = SharedHelpers.clamp(this.end, 0, text.length());
        // Equal ends after clamping mean an empty range, which sets no composition.
        if (clampedStart != clampedEnd) {
            if (clampedStart < clampedEnd) {
                editingBuffer.setComposition(clampedStart, clampedEnd);
                return;
            }
            editingBuffer.setComposition(clampedEnd, clampedStart);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingRegionCommand)) {
            return false;
        }
        SetComposingRegionCommand setComposingRegionCommand = (SetComposingRegionCommand) obj;
        if (this.start != setComposingRegionCommand.start || this.end != setComposingRegionCommand.end) {
            return false;
        }
        return true;
    }

    /**
     * Hash is start*31 + end, e.g. (2, 5) gives 67; swapped bounds hash differently, matching
     * equals, which treats them as different commands.
     */
    @Override
    public final int hashCode() {
        return (this.start * 31) + this.end;
    }

    @Override
    public final String toString() {
        return DataClassHelpers.formatTwoInts(this.start, this.end, "SetComposingRegionCommand(start=", ", end=", ")");
    }
}
