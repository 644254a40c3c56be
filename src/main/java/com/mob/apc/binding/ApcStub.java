/*
 * Binder stub and proxy pair for one transaction that carries an ApcEntry each way. The serving
 * side subclasses ApcStub and implements dispatch. onTransact unparcels the request, replaces its
 * claimed source package with one tied to the calling UID, calls dispatch and parcels the reply.
 * asInterface returns the local object for same-process binders, or wraps a remote IBinder in
 * Proxy, whose dispatch writes the request side of the same parcel layout.
 */
package com.mob.apc.binding;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.mob.apc.ApcHost;

import protect.strings.StringDecoder;

public abstract class ApcStub extends Binder implements IInterface {
    public ApcStub(){
        // Registering under the descriptor lets queryLocalInterface return this object to callers
        // in the same process.
        this.attachInterface(this, StringDecoder.decode("FBgaWRoYFVkWBxRZHhoHG1k-Nh4TGz4ZAxIFERYUEg"));
    }

    public static ApcStub asInterface(IBinder b){
        if(b==null) return null;
        IInterface iin = b.queryLocalInterface(StringDecoder.decode("FBgaWRoYFVkWBxRZHhoHG1k-Nh4TGz4ZAxIFERYUEg"));
        if(iin!=null && (iin instanceof ApcStub)){
            return (ApcStub)iin;
        }
        // Binders from another process get a Proxy that forwards dispatch over transact.
        return new Proxy(b);
    }

    public abstract ApcEntry dispatch(ApcEntry request) throws RemoteException;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply,
            int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_call: {
                data.enforceInterface(StringDecoder.decode("FBgaWRoYFVkWBxRZHhoHG1k-Nh4TGz4ZAxIFERYUEg"));
                ApcEntry _arg0;
                _arg0 = ApcEntry.readFromParcel(data);
                // The package the sender wrote is replaced by one that belongs to the calling UID,
                // so listeners see a package matching the real caller.
                _arg0.sourcePackage = resolveCallingPackage(_arg0.sourcePackage);
                ApcEntry _result = this.dispatch(_arg0);
                // The reply layout is a no-exception header, then either the serialized entry or
                // 0.
                reply.writeNoException();
                if ((_result!=null)) {
                    _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case INTERFACE_TRANSACTION: {
                reply.writeString(StringDecoder.decode("FBgaWRoYFVkWBxRZHhoHG1k-Nh4TGz4ZAxIFERYUEg"));
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Returns declared when it is among the calling UID's packages, otherwise the UID's first
     * package, or null if the UID has none. For example, declared "x" with UID packages [a, b]
     * yields "a".
     */
    private static String resolveCallingPackage(String declared) {
        String[] pkgs = ApcHost.getContext().getPackageManager().getPackagesForUid(Binder.getCallingUid());
        if (pkgs == null || pkgs.length == 0) {
            return null;
        }
        for (String pkg : pkgs) {
            if (pkg.equals(declared)) {
                return pkg;
            }
        }
        return pkgs[0];
    }

    private static class Proxy extends ApcStub {
        private IBinder remote;
        Proxy(IBinder remote){
            this.remote=remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public ApcEntry dispatch(ApcEntry request) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            ApcEntry _result;
            try {
                _data.writeInterfaceToken(StringDecoder.decode("FBgaWRoYFVkWBxRZHhoHG1k-Nh4TGz4ZAxIFERYUEg"));
                if ((request !=null)) {
                    request.writeToParcel(_data, 0);
                }
                else {
                    _data.writeInt(0);
                }
                // Blocks until the remote returns; readException rethrows any exception reported
                // by the remote before the reply entry is read.
                remote.transact(ApcStub.TRANSACTION_call, _data, _reply, 0);
                _reply.readException();
                _result = ApcEntry.readFromParcel(_reply);
            }
            finally {
                // Both parcels are recycled in finally, even when transact or reading throws.
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }

        @Override
        public String getInterfaceDescriptor() {
            return StringDecoder.decode("FBgaWRoYFVkWBxRZHhoHG1k-Nh4TGz4ZAxIFERYUEg");
        }
    }
    /**
     * The only custom transaction code; onTransact and Proxy.dispatch must agree on it.
     */
    static final int TRANSACTION_call = (Binder.FIRST_CALL_TRANSACTION + 0);
}
