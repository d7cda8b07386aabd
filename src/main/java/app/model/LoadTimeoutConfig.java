package app.model;

/**
 * A data holder that also supplies a load timeout.
 */
public interface LoadTimeoutConfig extends DataHolder {
    int getLoadTimeoutSeconds();
}
