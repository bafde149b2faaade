/*
 * Reads a zzh from a tagged-field parcel in which field 1 is a boolean and field 2 is a byte
 * array; other ids are skipped, and zzh is built from whatever was found.
 */
package app.fido.credential;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

import com.google.android.gms.fido.fido2.api.common.zzh;

public final class BoolBytesExtensionCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        byte[] bytes = null;
        int end = ParcelReader.readHeader(parcel);
        // Defaults hold when a field is absent, so a parcel with only field 2 yields false and the
        // bytes, and an empty one yields false and null.
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c != 1) {
                if (c != 2) {
                    ParcelReader.skipUnknownField(readInt, parcel);
                } else {
                    bytes = ParcelReader.createByteArray(readInt, parcel);
                }
            } else {
                flag = ParcelReader.readBoolean(readInt, parcel);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new zzh(flag, bytes);
    }

    public final Object[] newArray(int i) {
        return new zzh[i];
    }
}
