/*
 * Read-only accessors for operating system, screen density and device model details.
 */
package app.device.info;

public interface DeviceInfo {

    String getOsName();

    String getOsVersion();

    int getScreenDensity();

    String getManufacturer();

    String getDeviceModel();
}
