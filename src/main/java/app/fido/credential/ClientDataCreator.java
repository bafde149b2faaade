/*
 * Reads a zzq from a parcel: a long at field 1 and byte arrays at fields 2, 3 and 4, passed to the
 * constructor in that order.
 */
package app.fido.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzq;

import safeparcel.ParcelReader;

public final class ClientDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // These are the defaults when a field is absent: 0 for the long and null for each array.
        long value = 0;
        byte[] firstBytes = null;
        byte[] secondBytes = null;
        byte[] thirdBytes = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            // The char cast keeps the low 16 bits of the header int as the field id.
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        if (c != 4) {
                            // Ids other than 1 to 4 are skipped; if an id repeats, the last value
                            // read wins.
                            ParcelReader.skipField(readInt, parcel);
                        } else {
                            thirdBytes = ParcelReader.readByteArray(readInt, parcel);
                        }
                    } else {
                        secondBytes = ParcelReader.readByteArray(readInt, parcel);
                    }
                } else {
                    firstBytes = ParcelReader.readByteArray(readInt, parcel);
                }
            } else {
                value = ParcelReader.readLong(readInt, parcel);
            }
        }
        ParcelReader.checkEnd(end, parcel);
        return new zzq(value, firstBytes, secondBytes, thirdBytes);
    }

    @Override
    public Object[] newArray(int i) {
        return new zzq[i];
    }
}
