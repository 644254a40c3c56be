/*
 * Stand-in for the Baidu location SDK's BDLocation (one location fix).
 */
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;
    private float radius;
    private String coorType;
    private int locType;

    /** A fix from a device location (type 61 from GPS, 161 from the network), or a failed one (type 62) from null. */
    BDLocation(android.location.Location device) {
        if (device == null) {
            locType = 62;
        } else {
            latitude = device.getLatitude();
            longitude = device.getLongitude();
            radius = device.getAccuracy();
            coorType = "wgs84";
            locType = android.location.LocationManager.GPS_PROVIDER.equals(device.getProvider()) ? 61 : 161;
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return locType;
    }
}
