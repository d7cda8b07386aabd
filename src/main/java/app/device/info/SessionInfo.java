/*
 * Accessors for build number, app version, retry count and session token, plus the clearSession
 * and flush operations.
 */
package app.device.info;

public interface SessionInfo {

    void clearSession();

    int getBuildNumber();

    int getRetryCount();

    String getAppVersion();

    void flush();

    String getSessionToken();
}
