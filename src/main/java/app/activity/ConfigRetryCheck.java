/*
 * Retry predicate that decides whether another config load attempt is made and performs that
 * attempt itself. While the attempt number stays within maxAttempts, it loads the config for the
 * stored key and hands the response to the config manager.
 */
package app.activity;

import app.config.BaseConfigLoader;
import app.config3.ConfigManager;

import com.dradario.custompromos.loader.ConfigResponse;
import io.reactivex.functions.BiFunction;

public class ConfigRetryCheck implements BiFunction<Integer, Throwable, Boolean> {

    private BiFunction<BaseConfigLoader, Integer, ConfigResponse> configFunction;
    private ConfigManager configSaver;
    private BaseConfigLoader configKey;
    private int maxAttempts;

    public ConfigRetryCheck(
            ConfigManager configSaver,
            BaseConfigLoader key,
            BiFunction<BaseConfigLoader, Integer, ConfigResponse> configFunction,
            int maxAttempts
    ) {
        this.configFunction = configFunction;
        this.maxAttempts = maxAttempts;
        this.configSaver = configSaver;
        this.configKey = key;
    }

    /**
     * With maxAttempts 3, attempts 1 to 3 load and return true, and attempt 4 returns false; the
     * throwable is not inspected, and an exception from configFunction propagates out.
     */
    @Override
    public Boolean apply(Integer attempt, Throwable throwable) throws Exception {
        if (attempt > maxAttempts) {
            return false;
        }
        configSaver.onConfigLoaded(configFunction.apply(configKey, attempt));
        return true;
    }
}
