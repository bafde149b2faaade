/*
 * Reads an AuthenticationExtensionsCredPropsOutputs from a tagged-field parcel whose only known
 * field, id 1, is a boolean; other ids are skipped.
 */
package app.fido.credential;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;

public final class CredPropsOutputsCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        // Stays false when field 1 is missing, so an empty parcel gives an object built with
        // false; if field 1 appears twice, the last read wins.
        boolean value = false;
        int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            if ((char) readInt != 1) {
                ParcelReader.skipUnknownField(readInt, parcel);
            } else {
                value = ParcelReader.readBoolean(readInt, parcel);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new AuthenticationExtensionsCredPropsOutputs(value);
    }

    public final Object[] newArray(int i) {
        return new AuthenticationExtensionsCredPropsOutputs[i];
    }
}
