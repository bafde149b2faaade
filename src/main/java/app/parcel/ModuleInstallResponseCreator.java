/*
 * Rebuilds a ModuleInstallResponse from a parcel: field 1 gives the session id and field 2 the
 * already-installed flag. Unknown ids are skipped, and reading stops at the end position from the
 * object header, which ensureAtEnd then checks.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public final class ModuleInstallResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // These defaults stand when a field is absent: session id 0 and flag false.
        int sessionId = 0;
        boolean alreadyInstalled = false;
        int end = ParcelReader.readObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                sessionId = ParcelReader.readInt(readInt, parcel);
            } else if (fieldId != 2) {
                ParcelReader.skipUnknownField(readInt, parcel);
            } else {
                alreadyInstalled = ParcelReader.readBoolean(readInt, parcel);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new ModuleInstallResponse(sessionId, alreadyInstalled);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ModuleInstallResponse[size];
    }
}
