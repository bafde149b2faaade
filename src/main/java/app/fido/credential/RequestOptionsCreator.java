/*
 * Rebuilds a BrowserPublicKeyCredentialRequestOptions from a parcel: field 2 is a nested
 * PublicKeyCredentialRequestOptions, 3 a Uri and 4 the client data hash bytes; other ids are
 * skipped.
 */
package app.fido.credential;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;

import safeparcel.ParcelReader;

public final class RequestOptionsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        byte[] clientDataHash = null;
        Uri uri = null;
        PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c != 2) {
                if (c != 3) {
                    if (c != 4) {
                        ParcelReader.skipField(readInt, parcel);
                    } else {
                        clientDataHash = ParcelReader.readByteArray(readInt, parcel);
                    }
                } else {
                    // Nested values are decoded with each type's own CREATOR, passed to
                    // readParcelable.
                    uri = ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR);
                }
            } else {
                publicKeyCredentialRequestOptions = ParcelReader.readParcelable(parcel, readInt, PublicKeyCredentialRequestOptions.CREATOR);
            }
        }
        ParcelReader.checkEnd(end, parcel);
        // Arguments go in field-id order. A missing field is passed as null, and a repeated id
        // keeps the value read last. The char cast above keeps only the low 16 bits of each header
        // as the id.
        return new BrowserPublicKeyCredentialRequestOptions(publicKeyCredentialRequestOptions, uri, clientDataHash);
    }

    @Override
    public Object[] newArray(int i) {
        return new BrowserPublicKeyCredentialRequestOptions[i];
    }
}
