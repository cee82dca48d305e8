/*
 * Stand-in for the Baidu location SDK's LocationClientOption (a device fix that can't be had
 * here): a holder of the settings; the stand-in client delivers the same fix whatever they are.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType;
    int scanSpan;
    boolean isNeedAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * The span is stored but never read, so one fix comes per start, unlike the Baidu client,
     * which relocates at this interval when it is 1000 ms or more.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
