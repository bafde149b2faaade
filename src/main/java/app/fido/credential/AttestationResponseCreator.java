/*
 * Rebuilds an AuthenticatorAttestationResponse from a parcel: it reads tagged fields up to the
 * header's end position, then passes the key handle, client data JSON, attestation object and
 * transports to the constructor.
 */
package app.fido.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;

import safeparcel.ParcelReader;

public final class AttestationResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String[] transports = null;
        byte[] attestationObject = null;
        byte[] keyHandle = null;
        byte[] clientDataJson = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits as the field id: 2 is the key handle, 3 client
            // data JSON, 4 attestation object and 5 transports; other ids are skipped.
            char c = (char) readInt;
            if (c != 2) {
                if (c != 3) {
                    if (c != 4) {
                        if (c != 5) {
                            ParcelReader.skipField(readInt, parcel);
                        } else {
                            // A zero size leaves transports null rather than an empty array.
                            // Otherwise the position is reset to the field start plus size after
                            // createStringArray, so the next header is read from the field's end
                            // whatever the array read consumed.
                            int size = ParcelReader.readSize(readInt, parcel);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                transports = null;
                            } else {
                                String[] createStringArray = parcel.createStringArray();
                                parcel.setDataPosition(dataPosition + size);
                                transports = createStringArray;
                            }
                        }
                    } else {
                        attestationObject = ParcelReader.readByteArray(readInt, parcel);
                    }
                } else {
                    clientDataJson = ParcelReader.readByteArray(readInt, parcel);
                }
            } else {
                keyHandle = ParcelReader.readByteArray(readInt, parcel);
            }
        }
        ParcelReader.checkEnd(end, parcel);
        return new AuthenticatorAttestationResponse(keyHandle, clientDataJson, attestationObject, transports);
    }

    @Override
    public Object[] newArray(int i) {
        return new AuthenticatorAttestationResponse[i];
    }
}
