/*
 * Keeps counters and a version code in a PrefsStore, and skips each operation quietly when the
 * store is null.
 */
package app.settings2;

public class SetsTracker {

    protected PrefsStore store;

    public SetsTracker(PrefsStore store) {
        this.store = store;
    }

    public void flush() {
        if (store != null) {
            store.flushPending();
        };
    }

    public void incrementStartCount() {
        if (store != null) {
            // This is a read-increment-write. A stored 4 becomes 5, and a missing key starts from
            // 0, so the first call stores 1.
            int counter = store.getInt("sets_start_count", 0);
            counter++;
            store.put("sets_start_count", counter);
        };
    }

    public void setVersionCode(int version) {
        if (store != null) {
            // The int is boxed to Integer, so put stores it with putInteger.
            store.put("sets_version_code", version);
        };
    }
}
