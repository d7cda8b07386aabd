/*
 * Callback for a config load, carrying the response on success and no details on error.
 */
package app.config;

import com.dradario.custompromos.loader.ConfigResponse;

public interface ConfigLoadCallback {

    void onConfigLoaded(ConfigResponse configResponse);

    void onError();
}
