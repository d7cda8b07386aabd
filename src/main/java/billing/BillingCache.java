/*
 * Stores one user string with a timestamp, which can be read back or cleared.
 */
package billing;

public interface BillingCache {

    void put(String user, long timestamp);

    String get();

    long getTimestamp();

    void clear();
}
