/*
 * Rebuilds an AuthenticatorAssertionResponse from a parcel by reading tagged fields until the end
 * position taken from the header, then passing the five byte arrays to its constructor. Fields can
 * arrive in any order.
 */
package app.fido.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;

import safeparcel.ParcelReader;

public final class AssertionResponseCreator implements Parcelable.Creator {
   @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        byte[] keyHandle = null;
        byte[] clientDataJson = null;
        byte[] authenticatorData = null;
        byte[] signature = null;
        byte[] userHandle = null;
        // Each pass reads one field header int. Its low 16 bits, kept by the char cast, pick the
        // field: 2 is the key handle, 3 client data JSON, 4 authenticator data, 5 signature and 6
        // user handle.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c != 2) {
                if (c != 3) {
                    if (c != 4) {
                        if (c != 5) {
                            if (c != 6) {
                                // Unknown ids are skipped, and a repeated id overwrites the
                                // earlier value; a missing id leaves its array null.
                                ParcelReader.skipField(readInt, parcel);
                            } else {
                                userHandle = ParcelReader.readByteArray(readInt, parcel);
                            }
                        } else {
                            signature = ParcelReader.readByteArray(readInt, parcel);
                        }
                    } else {
                        authenticatorData = ParcelReader.readByteArray(readInt, parcel);
                    }
                } else {
                    clientDataJson = ParcelReader.readByteArray(readInt, parcel);
                }
            } else {
                keyHandle = ParcelReader.readByteArray(readInt, parcel);
            }
        }
        ParcelReader.checkEnd(end, parcel);
        return new AuthenticatorAssertionResponse(keyHandle, clientDataJson, authenticatorData, signature, userHandle);
    }

    @Override
    public Object[] newArray(int i) {
        return new AuthenticatorAssertionResponse[i];
    }
}
