/*
 * Carries one cross-process request or reply (result, target service name, sender package,
 * timestamp) and converts it to and from an Android Parcel. writeToParcel emits the timestamp and
 * then tagged fields: 1 for the result, 2 for the service name, 3 for the package. readFromParcel
 * consumes them in that same order, so the two methods must change together.
 */
package com.mob.apc.binding;

import android.os.Parcel;

import com.mob.apc.APCException;
import com.mob.apc.ApcHost;
import com.mob.apc.ApcResult;

import protect.strings.StringDecoder;

public class ApcEntry {
    public ApcResult result;
    public String serviceName;
    public APCException error=null;

    public String sourcePackage;
    public long timestamp=-1;

    /**
     * sourcePackage is never a parameter; it is always set from the host context's package name.
     */
    public ApcEntry(ApcResult res,String serviceName,long timestamp){
        this.result=res;
        this.serviceName=serviceName;
        this.sourcePackage=ApcHost.getContext().getPackageName();
        this.timestamp=timestamp;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        if(result!=null){
            dest.writeInt(1);
            result.writeToParcel(dest, flags);
        }
        if(serviceName!=null){
            dest.writeInt(2);
            dest.writeString(serviceName);
        }
        // Resets sourcePackage to the local package just before writing, so the value sent is this
        // process's package and not any value assigned earlier.
        sourcePackage=ApcHost.getContext().getPackageName();
        dest.writeInt(3);
        dest.writeString(sourcePackage);
    }

    public static ApcEntry readFromParcel(Parcel in){
        long timestamp=in.readLong();
        ApcEntry e=new ApcEntry(null,null,timestamp);
        // A tag is read, and the next tag is read only after a matching field. For example, a
        // parcel tagged 2 then 3 skips the result, which stays null.
        int keyIndex=in.readInt();
        if(keyIndex==1){
            e.result=new ApcResult().readFromParcel(in);
            keyIndex=in.readInt();
        }
        if(keyIndex==2){
            e.serviceName=in.readString();
            keyIndex=in.readInt();
        }
        if(keyIndex==3){
            e.sourcePackage=in.readString();
        }
        return e;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("PhkZEgU6EgQEFhASDBYHFDoSBAQWEBJK")
                + result
                + StringDecoder.decode("W1cVAgQeGRIEBD4zSlA")
                + serviceName + '\''
                + StringDecoder.decode("W1cHHBBKUA")
                + sourcePackage + '\''
                + '}';
    }
}
