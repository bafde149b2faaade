/*
 * Rebuilds a ModuleInstallStatusUpdate by reading field headers until the end position that the
 * object header gives. Ids 1, 2 and 5 are ints and 3 and 4 are boxed longs; other ids are skipped,
 * and ensureAtEnd checks the final position.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public final class ModuleInstallStatusUpdateCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        int sessionId = 0;
        int installState = 0;
        int errorCode = 0;
        // The byte counts are boxed, so an absent field 3 or 4 reaches the constructor as null
        // rather than 0.
        Long bytesDownloaded = null;
        Long totalBytesToDownload = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                sessionId = ParcelReader.readInt(readInt, parcel);
            } else if (fieldId == 2) {
                installState = ParcelReader.readInt(readInt, parcel);
            } else if (fieldId == 3) {
                bytesDownloaded = ParcelReader.readLongObject(readInt, parcel);
            } else if (fieldId == 4) {
                totalBytesToDownload = ParcelReader.readLongObject(readInt, parcel);
            } else if (fieldId != 5) {
                ParcelReader.skipUnknownField(readInt, parcel);
            } else {
                errorCode = ParcelReader.readInt(readInt, parcel);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        // Field 5, the error code, is passed last after the two byte counts, so the argument order
        // does not follow the id order.
        return new ModuleInstallStatusUpdate(sessionId, installState, bytesDownloaded, totalBytesToDownload, errorCode);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ModuleInstallStatusUpdate[size];
    }
}
