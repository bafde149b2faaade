/*
 * Reads a zzab from a parcel: a single long at field id 1, with other ids skipped.
 */
package app.fido.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzab;

import safeparcel.ParcelReader;

public final class LongExtensionCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // 0 is used when field 1 is absent, so absence and an explicit 0 give the same object; a
        // repeated field keeps its last value.
        long value = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            if ((char) readInt != 1) {
                ParcelReader.skipField(readInt, parcel);
            } else {
                value = ParcelReader.readLong(readInt, parcel);
            }
        }
        ParcelReader.checkEnd(end, parcel);
        return new zzab(value);
    }

    @Override
    public Object[] newArray(int i) {
        return new zzab[i];
    }
}
