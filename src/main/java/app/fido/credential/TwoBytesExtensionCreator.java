/*
 * Reads a zzf from a tagged-field parcel holding two byte arrays, field 1 and field 2, and skips
 * any other id.
 */
package app.fido.credential;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

import com.google.android.gms.fido.fido2.api.common.zzf;

public final class TwoBytesExtensionCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        // Either array stays null if its field is absent, and the constructor receives them in
        // field order, 1 then 2, whatever order they appear in within the parcel.
        byte[] firstBytes = null;
        byte[] secondBytes = null;
        int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c != 1) {
                if (c != 2) {
                    ParcelReader.skipUnknownField(readInt, parcel);
                } else {
                    secondBytes = ParcelReader.createByteArray(readInt, parcel);
                }
            } else {
                firstBytes = ParcelReader.createByteArray(readInt, parcel);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new zzf(firstBytes, secondBytes);
    }

    public final Object[] newArray(int i) {
        return new zzf[i];
    }
}
