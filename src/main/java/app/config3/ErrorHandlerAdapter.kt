package app.config3

import app.config.BaseConfigLoader
import com.dradario.custompromos.loader.ConfigResponse
import io.reactivex.functions.BiFunction

/**
 * Hands the config manager's error handler to the retry check, which calls it with the loader and
 * the attempt number.
 */
internal class ErrorHandlerAdapter(
    private val errorHandler: (BaseConfigLoader, Int) -> ConfigResponse
) : BiFunction<BaseConfigLoader, Int, ConfigResponse> {
    override fun apply(loader: BaseConfigLoader, attempt: Int): ConfigResponse = errorHandler(loader, attempt)
}
