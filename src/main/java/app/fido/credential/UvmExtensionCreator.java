/*
 * Reads a zzz from a parcel that holds one boolean at field id 1; other ids are skipped.
 */
package app.fido.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzz;

import safeparcel.ParcelReader;

public final class UvmExtensionCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // False when field 1 is absent; if the field occurs more than once, the last value read is
        // used.
        boolean value = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header pick the id.
            if ((char) readInt != 1) {
                ParcelReader.skipField(readInt, parcel);
            } else {
                value = ParcelReader.readBoolean(readInt, parcel);
            }
        }
        ParcelReader.checkEnd(end, parcel);
        return new zzz(value);
    }

    @Override
    public Object[] newArray(int i) {
        return new zzz[i];
    }
}
