/*
 * Rebuilds a GoogleThirdPartyPaymentExtension from a parcel. Its only known field, id 1, is the
 * thirdPartyPayment boolean, and other ids are skipped.
 */
package app.fido.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;

import safeparcel.ParcelReader;

public final class PaymentExtensionCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Defaults to false when field 1 is absent; a repeated field keeps its last value, and the
        // header's low 16 bits select the id.
        boolean thirdPartyPayment = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            if ((char) readInt != 1) {
                ParcelReader.skipField(readInt, parcel);
            } else {
                thirdPartyPayment = ParcelReader.readBoolean(readInt, parcel);
            }
        }
        ParcelReader.checkEnd(end, parcel);
        return new GoogleThirdPartyPaymentExtension(thirdPartyPayment);
    }

    @Override
    public Object[] newArray(int i) {
        return new GoogleThirdPartyPaymentExtension[i];
    }
}
