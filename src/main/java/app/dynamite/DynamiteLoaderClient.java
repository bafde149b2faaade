/*
 * Binder proxy for the IDynamiteLoader interface. Each method writes the context wrapper, module
 * name and extra arguments into a Parcel obtained from zza, sends it with zzB under a fixed
 * transaction code, and unwraps the strong binder in the reply as an IObjectWrapper. The reply
 * parcel is recycled after reading, and a RemoteException from the call propagates to the caller.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class DynamiteLoaderClient extends zza {
    public DynamiteLoaderClient(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    /**
     * Transaction code 2. The argument order written here is what the remote side reads, so it
     * must not change.
     */
    public final IObjectWrapper createModuleContext(IObjectWrapper contextWrapper, String moduleName, int moduleVersion) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, contextWrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(moduleVersion);
        Parcel reply = zzB(2, parcel);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Transaction code 7. The boolean travels as an int, 1 for true and 0 for false, followed by
     * the long.
     */
    public final IObjectWrapper createModuleContextTimed(IObjectWrapper contextWrapper, String moduleName, boolean flag, long time) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, contextWrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeLong(time);
        Parcel reply = zzB(7, parcel);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Transaction code 8: the createModuleContext arguments plus a second wrapper written after
     * the version.
     */
    public final IObjectWrapper createModuleContextWithFallback(IObjectWrapper contextWrapper, String moduleName, int moduleVersion, IObjectWrapper fallbackWrapper) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, contextWrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(moduleVersion);
        zzc.zze(parcel, fallbackWrapper);
        Parcel reply = zzB(8, parcel);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Transaction code 4, with the same arguments as createModuleContext; the result still comes
     * back as a wrapper, not a number.
     */
    public final IObjectWrapper getModuleVersion(IObjectWrapper contextWrapper, String moduleName, int moduleVersion) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, contextWrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(moduleVersion);
        Parcel reply = zzB(4, parcel);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
