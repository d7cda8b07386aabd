/*
 * Contract for loading by URL with a callback, and evicting by key.
 */
package app.banner;

public interface AssetLoader {

    void load(String url, LoadCallback cb);

    void evict(String key);

    interface LoadCallback {
        void onLoaded(String url);

        void onError(Throwable e);
    }
}
