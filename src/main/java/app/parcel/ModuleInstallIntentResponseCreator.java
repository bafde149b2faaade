/*
 * Rebuilds a ModuleInstallIntentResponse by reading field headers up to the end position from the
 * object header. Field 1 becomes a PendingIntent through its CREATOR, and every other id is
 * skipped.
 */
package app.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;

public final class ModuleInstallIntentResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header pick the field; a repeated field 1 overwrites the
            // earlier value.
            if (((char) readInt) != 1) {
                ParcelReader.skipUnknownField(readInt, parcel);
            } else {
                pendingIntent = ParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        // If field 1 never appears, the response is built with a null PendingIntent.
        return new ModuleInstallIntentResponse(pendingIntent);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ModuleInstallIntentResponse[size];
    }
}
