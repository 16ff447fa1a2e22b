/*
 * Stand-in for the helpers that the compiler, Compose and Play services outlined under the name
 * Helpers: a data class's hash step for a Float, an int clamp, the end of a draw context's
 * transformed block, and SafeParcelWriter, which writes each field as an int header (its id in the
 * low 16 bits, its size in the high ones, or 0xFFFF and the size in the next int), then its bytes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Helpers {
    private Helpers() {
    }

    public static int hashFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** Ends a draw context's transformed block: its canvas restored, its size set back. */
    public static void restore(MultiHolder context, long size) {
        context.drawCanvas().restore();
        context.setDrawSize(size);
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(-0x10000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** Starts a field whose size is written once it ends; returns where its bytes begin. */
    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(-0x10000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, start);
    }
}
