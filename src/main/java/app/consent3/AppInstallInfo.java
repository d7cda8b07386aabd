package app.consent3;

/**
 * When the app was installed and whether it was updated since (ContextNetworkStatus answers from
 * the package info); written from its implementer.
 */
public interface AppInstallInfo {
    long getFirstInstallTime();

    boolean isUpdatedSinceInstall();
}
