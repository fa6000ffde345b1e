/*
 * Safe-parcelable holder for three strings that may be null. CREATOR is a StringTripleCreator, and
 * the field ids written here must match the ids it reads.
 */
package app.parcel;

import parcels.ParcelWriter;

import safeparcel.AbstractSafeParcelable;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringTripleParcel
        extends AbstractSafeParcelable {
    public static final Parcelable.Creator<
            StringTripleParcel> CREATOR =
            new StringTripleCreator();
    public final String first;
    public final String second;
    public final String third;

    public StringTripleParcel(
            String first,
            String second,
            String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void writeToParcel(
            Parcel dest,
            int flags) {
        // The value from beginHeader is handed to finishHeader after all fields are written, so
        // the begin, write and finish steps must stay in this order.
        int header =
                ParcelWriter.beginHeader(20293, dest);
        ParcelWriter.writeString(dest, 1, first);
        ParcelWriter.writeString(dest, 2, second);
        ParcelWriter.writeString(dest, 3, third);

        ParcelWriter.finishHeader(header, dest);
    }
}
