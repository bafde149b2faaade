/*
 * Rebuilds a ModuleAvailabilityResponse from a parcel: the object header yields the end position,
 * and field headers are read up to it. Field 1 becomes the boolean and field 2 the int, other ids
 * are skipped, and ensureAtEnd checks the position afterwards.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

public final class ModuleAvailabilityResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        boolean modulesAvailable = false;
        int availabilityStatus = 0;
        int end = ParcelReader.readObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits as the id, so 0x00040001 becomes 1.
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                modulesAvailable = ParcelReader.readBoolean(readInt, parcel);
            } else if (fieldId != 2) {
                ParcelReader.skipUnknownField(readInt, parcel);
            } else {
                availabilityStatus = ParcelReader.readInt(readInt, parcel);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        // The constructor takes the status before the flag, the reverse of the field ids; missing
        // fields pass 0 and false.
        return new ModuleAvailabilityResponse(availabilityStatus, modulesAvailable);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ModuleAvailabilityResponse[size];
    }
}
