/*
 * Immutable pair of ints written as a two-field object whose ids 1 and 2 match what IntPairCreator
 * reads back into firstValue and secondValue.
 */
package ads.rewarded;

import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelWriter;
import safeparcel.BaseParcelable;

public final class IntPairParcelable extends BaseParcelable {
    public static final Parcelable.Creator<IntPairParcelable> CREATOR = new IntPairCreator();

    public final int firstValue;
    public final int secondValue;

    public IntPairParcelable(int first, int second) {
        this.firstValue = first;
        this.secondValue = second;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The value returned by beginObject must be handed to finishObject after the last field is
        // written.
        int header = ParcelWriter.beginObject(20293, out);
        ParcelWriter.writeFieldHeader(out, 1, 4);
        out.writeInt(this.firstValue);
        ParcelWriter.writeFieldHeader(out, 2, 4);
        out.writeInt(this.secondValue);
        ParcelWriter.finishObject(header, out);
    }
}
