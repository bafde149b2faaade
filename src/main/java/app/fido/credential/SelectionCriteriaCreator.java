/*
 * Rebuilds an AuthenticatorSelectionCriteria from a parcel: field 2 is the attachment, 3 the
 * resident-key flag, 4 the user verification requirement and 5 the resident key requirement,
 * passed to the constructor in that order.
 */
package app.fido.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;

import safeparcel.ParcelReader;

public final class SelectionCriteriaCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String attachment = null;
        // This is a boxed Boolean read with readBooleanObject, so an absent field 3 stays null
        // instead of false, and callers can tell unset from false.
        Boolean requireResidentKey = null;
        String requireUserVerification = null;
        String residentKeyRequirement = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c != 2) {
                if (c != 3) {
                    if (c != 4) {
                        if (c != 5) {
                            // Any other id, taken from the header's low 16 bits, is skipped. For a
                            // repeated id, the last string or flag read is kept, and absent
                            // strings stay null.
                            ParcelReader.skipField(readInt, parcel);
                        } else {
                            residentKeyRequirement = ParcelReader.readString(readInt, parcel);
                        }
                    } else {
                        requireUserVerification = ParcelReader.readString(readInt, parcel);
                    }
                } else {
                    requireResidentKey = ParcelReader.readBooleanObject(readInt, parcel);
                }
            } else {
                attachment = ParcelReader.readString(readInt, parcel);
            }
        }
        ParcelReader.checkEnd(end, parcel);
        return new AuthenticatorSelectionCriteria(attachment, requireResidentKey, requireUserVerification, residentKeyRequirement);
    }

    @Override
    public Object[] newArray(int i) {
        return new AuthenticatorSelectionCriteria[i];
    }
}
