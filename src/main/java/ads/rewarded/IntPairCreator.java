/*
 * Rebuilds an IntPairParcelable from a parcel by walking field headers up to the object's end
 * position, keeping the last value seen for ids 1 and 2.
 */
package ads.rewarded;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class IntPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int first = 0;
        int second = 0;
        int dataEnd = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < dataEnd) {
            int header = parcel.readInt();
            // The low 16 bits of each header give the field id; unknown ids are skipped, and a
            // field that never appears stays 0.
            switch ((char) header) {
                case 1: first = ParcelReader.readIntField(header, parcel); break;
                case 2: second = ParcelReader.readIntField(header, parcel); break;
                default: ParcelReader.skipField(header, parcel); break;
            }
        }
        ParcelReader.checkEnd(dataEnd, parcel);
        return new IntPairParcelable(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntPairParcelable[size];
    }
}
