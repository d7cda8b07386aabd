// Stand-in for the Amplitude SDK's tracking options (an analytics service): which device data the SDK may collect.
package com.amplitude.api;

public class TrackingOptions {
    private boolean location = true;
    private boolean ipAddress = true;
    private boolean deviceInfo = true;

    public TrackingOptions disableLocation() {
        location = false;
        return this;
    }

    public TrackingOptions disableIpAddress() {
        ipAddress = false;
        return this;
    }

    public TrackingOptions disableDeviceInfo() {
        deviceInfo = false;
        return this;
    }
}
