/*
 * Holds one price and one volume as doubles and passes them between Android components as a
 * Parcelable. writeToParcel and CREATOR must handle the two values in the same order, because a
 * Parcel stores values without names.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeShareTrendaPackage implements Parcelable {

    private double m_lNewPrice;		//最新价(成交价)
    private double m_lTotal;		//最新笔成交量

    public double getM_lNewPrice() {
        return m_lNewPrice;
    }

    public void setM_lNewPrice(double m_lNewPrice) {
        this.m_lNewPrice = m_lNewPrice;
    }

    public double getM_lTotal() {
        return m_lTotal;
    }

    public void setM_lTotal(double m_lTotal) {
        this.m_lTotal = m_lTotal;
    }

    public static final Creator<TimeShareTrendaPackage> CREATOR = new Creator<TimeShareTrendaPackage>() {
        @Override
        public TimeShareTrendaPackage[] newArray(int i) {
            return new TimeShareTrendaPackage[i];
        }

        @Override
        public TimeShareTrendaPackage createFromParcel(Parcel parcel) {
            TimeShareTrendaPackage timeshare=new TimeShareTrendaPackage();
            // The price is read first and the volume second, matching the order in writeToParcel.
            // Swapping either side would silently exchange the two values.
            timeshare.setM_lNewPrice(parcel.readDouble());
            timeshare.setM_lTotal(parcel.readDouble());
            return timeshare;
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeDouble(m_lNewPrice);
        parcel.writeDouble(m_lTotal);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
