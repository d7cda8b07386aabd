package gdpr.config;

/**
 * Supplies the advertising id sent with consent events, or a marker saying why there is none.
 */
public interface ConsentConfig {
    String fetchAdvertisingId();
}
