/*
 * Rebuilds an AuthenticatorErrorResponse from a parcel: field 2 is the error code, 3 the message
 * and 4 the internal error code, read in any order until the header's end position.
 */
package app.fido.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;

import safeparcel.ParcelReader;

public final class ErrorResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Both codes default to 0 and the message to null when their fields are missing, so a
        // missing code cannot be told apart from a zero one.
        int errorCode = 0;
        int internalErrorCode = 0;
        String errorMessage = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c != 2) {
                if (c != 3) {
                    // Any other id is skipped; a repeated id overwrites the earlier value.
                    if (c != 4) {
                        ParcelReader.skipField(readInt, parcel);
                    } else {
                        internalErrorCode = ParcelReader.readInt(readInt, parcel);
                    }
                } else {
                    errorMessage = ParcelReader.readString(readInt, parcel);
                }
            } else {
                errorCode = ParcelReader.readInt(readInt, parcel);
            }
        }
        ParcelReader.checkEnd(end, parcel);
        return new AuthenticatorErrorResponse(errorCode, errorMessage, internalErrorCode);
    }

    @Override
    public Object[] newArray(int i) {
        return new AuthenticatorErrorResponse[i];
    }
}
