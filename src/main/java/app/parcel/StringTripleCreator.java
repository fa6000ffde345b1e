/*
 * Rebuilds a StringTripleParcel from a parcel in the safe-parcel field format. It reads the object
 * header to learn where the object ends, then reads tagged fields up to that position.
 */
package app.parcel;

import safeparcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringTripleCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(
            Parcel parcel) {
        int end =
                ParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        String third = null;

        // Each field begins with an int whose low 16 bits, kept by the char cast, are the field
        // id. Ids 1 to 3 fill the strings, any other id is skipped, and fields that never appear
        // stay null.
        while (parcel.dataPosition() < end) {
            int n =
                    parcel.readInt();
            char c =
                    (char) n;
            switch (c) {
                case 1:
                    first = ParcelReader.readString(n, parcel);
                    break;
                case 2:
                    second = ParcelReader.readString(n, parcel);
                    break;
                case 3:
                    third = ParcelReader.readString(n, parcel);
                    break;
                default:
                    ParcelReader.skipUnknownField(n, parcel);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);

        return new StringTripleParcel(
                first,
                second,
                third);
    }

    @Override
    public final Object[] newArray(
            int n) {
        return new StringTripleParcel[n];
    }
}
