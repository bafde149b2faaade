/*
 * Rebuilds an AuthenticationExtensions from a parcel laid out as tagged fields. readHeader gives
 * the end offset, the loop reads one field header at a time and routes it by field id to the
 * matching nested creator, and ensureAtEnd is called with that offset once the loop stops. Field
 * ids 2 to 11 each fill one constructor argument, and any of them absent from the parcel is passed
 * as null.
 */
package app.fido.credential;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;
import com.google.android.gms.fido.fido2.api.common.zzab;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zzag;
import com.google.android.gms.fido.fido2.api.common.zzai;
import com.google.android.gms.fido.fido2.api.common.zzs;
import com.google.android.gms.fido.fido2.api.common.zzu;
import com.google.android.gms.fido.fido2.api.common.zzz;

public final class AuthenticationExtensionsCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        FidoAppIdExtension fidoAppIdExtension = null;
        zzs field3Extension = null;
        UserVerificationMethodExtension userVerificationMethodExtension = null;
        zzz field5Extension = null;
        zzab field6Extension = null;
        zzad field7Extension = null;
        zzu field8Extension = null;
        zzag field9Extension = null;
        GoogleThirdPartyPaymentExtension googleThirdPartyPaymentExtension = null;
        zzai field11Extension = null;
        // The loop is bounded by this offset, not by the parcel size, so bytes after this object
        // are left for the caller to read.
        int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header choose the field, so a header of 0x00100004 casts
            // to 4 and is read as a UserVerificationMethodExtension. If an id repeats, the later
            // value replaces the earlier one.
            switch ((char) readInt) {
                case 2:
                    fidoAppIdExtension = ParcelReader.createParcelable(parcel, readInt, FidoAppIdExtension.CREATOR);
                    break;
                case 3:
                    field3Extension = ParcelReader.createParcelable(parcel, readInt, zzs.CREATOR);
                    break;
                case 4:
                    userVerificationMethodExtension = ParcelReader.createParcelable(parcel, readInt, UserVerificationMethodExtension.CREATOR);
                    break;
                case 5:
                    field5Extension = ParcelReader.createParcelable(parcel, readInt, zzz.CREATOR);
                    break;
                case 6:
                    field6Extension = ParcelReader.createParcelable(parcel, readInt, zzab.CREATOR);
                    break;
                case 7:
                    field7Extension = ParcelReader.createParcelable(parcel, readInt, zzad.CREATOR);
                    break;
                case 8:
                    field8Extension = ParcelReader.createParcelable(parcel, readInt, zzu.CREATOR);
                    break;
                case 9:
                    field9Extension = ParcelReader.createParcelable(parcel, readInt, zzag.CREATOR);
                    break;
                case 10:
                    googleThirdPartyPaymentExtension = ParcelReader.createParcelable(parcel, readInt, GoogleThirdPartyPaymentExtension.CREATOR);
                    break;
                case 11:
                    field11Extension = ParcelReader.createParcelable(parcel, readInt, zzai.CREATOR);
                    break;
                // Ids outside 2 to 11, including 1, are skipped rather than rejected, so a parcel
                // carrying extra fields still decodes.
                default:
                    ParcelReader.skipUnknownField(readInt, parcel);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        // Arguments are passed in field-id order, 2 through 11.
        return new AuthenticationExtensions(fidoAppIdExtension, field3Extension, userVerificationMethodExtension, field5Extension, field6Extension, field7Extension, field8Extension, field9Extension, googleThirdPartyPaymentExtension, field11Extension);
    }

    /**
     * Sized array for Parcelable bulk reads; every slot starts null.
     */
    public final Object[] newArray(int i) {
        return new AuthenticationExtensions[i];
    }
}
