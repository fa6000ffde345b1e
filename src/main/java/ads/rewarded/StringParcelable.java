/*
 * Parcelable holding one string, written as a single field with id 15 between beginObject and
 * finishObject; reading it back is left to StringCreator, registered as CREATOR.
 */
package ads.rewarded;

import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelWriter;
import safeparcel.BaseParcelable;

public final class StringParcelable extends BaseParcelable {
    public static final Parcelable.Creator<StringParcelable> CREATOR = new StringCreator();

    public final String stringValue;

    public StringParcelable(String str) {
        this.stringValue = str;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = ParcelWriter.beginObject(20293, out);
        ParcelWriter.writeStringField(out, 15, this.stringValue);
        ParcelWriter.finishObject(header, out);
    }
}
