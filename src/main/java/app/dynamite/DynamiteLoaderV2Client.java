/*
 * Binder proxy for IDynamiteLoaderV2. Both methods send the context wrapper, module name, version
 * and a fallback wrapper, in that order, and differ only in transaction code.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class DynamiteLoaderV2Client extends zza {
    public DynamiteLoaderV2Client(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    /**
     * Transaction code 2. The reply's strong binder is converted to an IObjectWrapper before the
     * reply parcel is recycled.
     */
    public final IObjectWrapper createModuleContextV2(IObjectWrapper contextWrapper, String moduleName, int moduleVersion, IObjectWrapper fallbackWrapper) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, contextWrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(moduleVersion);
        zzc.zze(parcel, fallbackWrapper);
        Parcel reply = zzB(2, parcel);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Transaction code 3, with identical arguments; a RemoteException from the call propagates
     * unhandled.
     */
    public final IObjectWrapper loadModuleV2(IObjectWrapper contextWrapper, String moduleName, int moduleVersion, IObjectWrapper fallbackWrapper) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, contextWrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(moduleVersion);
        zzc.zze(parcel, fallbackWrapper);
        Parcel reply = zzB(3, parcel);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
