/*
 * Chooses between production and development service base URLs; getBaseUrl returns the chosen URL
 * unchanged.
 */
package gdpr.config;

public enum GdprEnvironment {
    PROD("https://gdpr.service.example"),
    DEV("https://gdpr-dev.service.example");

    private final String baseUrl;

    GdprEnvironment(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }
}
