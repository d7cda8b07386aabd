package app.device.info;

/**
 * Supplies the user identifier as a string; implementations decide where it comes from.
 */
public interface UserIdProvider {

    String getUserId();
}
