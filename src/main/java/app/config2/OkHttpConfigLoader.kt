/*
 * Loads remote config by POSTing a serialized request with OkHttp. It falls back to a disk-cached
 * or bundled asset config when the network is down, when the request or mapping fails, or when the
 * response reports an error. doLoad checks connectivity, then builds the request on the io
 * scheduler and maps the HTTP result through ConfigResponseMapper. Results are delivered to the
 * callback on the main thread. Each attempt is reported as download-started and then
 * download-completed, with a reason on failure.
 */
package app.config2

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import app.analytics2.ConfigEventReporter
import app.banner.DiskCache
import app.config.BaseConfigLoader
import app.config.ConfigLoadCallback
import app.config.ConfigRequestFactory
import app.device.info.DeviceInfo
import app.etag.EtagStorage
import app.logging.Logger2
import com.dradario.custompromos.loader.ConfigResponse
import kotlinx.serialization.json.Json
import network.loader.HttpLoaderSource
import okhttp3.OkHttpClient
import okhttp3.Request
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * Config loader implementation based on OkHttp.3
 */
class OkHttpConfigLoader(
    private val context: Context,
    private val jsonParser: Json,
    private val deviceInfoResolver: DeviceInfo,
    private val configAssetFilePath: String,
    private val timeoutSeconds: Long,
    private val cache: DiskCache,
    private val etagStore: EtagStorage,
    private val logger: Logger2,
    private val url: String,
    private val requestFactory: ConfigRequestFactory,
    private val configAnalyticsSender: ConfigEventReporter
) : BaseConfigLoader() {

    override val timestamp: Long
        get() = timeoutSeconds

    override val cacheKey: String
        get() = url

    override val cachedConfig: ConfigResponse get() {
        // The cache is keyed by the asset path, not the URL; a missing or error-flagged entry
        // falls back to the bundled default, which can itself carry an error that callers check.
        val cached = cache.get(configAssetFilePath, ConfigResponse::class.java)
        return cached?.takeIf { !it.hasError() }?.let {
            logger.warn(LOG_PREFIX, "Getting config from cache")
            it.withSource(ConfigResponse.Source.CACHE)
        } ?: run {
            logger.warn(LOG_PREFIX, "Cached config not found, getting default config")
            defaultConfig
        }
    }

    /**
     * Reads the bundled asset line by line, adding a newline after each; an IOException yields
     * whatever fromJsonString returns for empty input.
     */
    override val defaultConfig: ConfigResponse get() = try {
        val contentBuilder = StringBuilder()
        context.assets.open(configAssetFilePath).bufferedReader()
            .use {
                it.forEachLine { contentBuilder.append(it).append('\n') }
            }
        ConfigResponse.fromJsonString(contentBuilder.toString())
    } catch (e: IOException) {
        ConfigResponse.fromJsonString("")
    }

    @SuppressLint("CheckResult")
    override fun doLoad(url: String, timeout: Long, callback: ConfigLoadCallback) {
        configAnalyticsSender.reportDownloadStarted()

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null when no default network exists; offline, no request is
        // attempted and completion is reported with a reason right after the callback.
        val isConnected = activeNetwork != null && activeNetwork.isConnected
        if (!isConnected) {
            logger.warn(
                LOG_PREFIX,
                "No network connection. Trying to use cached or default config response"
            )
            loadFromCacheOrDefault(callback)
            configAnalyticsSender.reportDownloadCompleted("network is not available")
            return
        }

        // fromCallable defers request building, including body serialization and the ETag lookup,
        // until subscription, so it runs on the io scheduler chosen below.
        val requestSource = Single.fromCallable(Callable { buildRequest() })
        val loadStream = requestSource.toObservable().flatMap(Function { request: Request ->
            val userAgent = getUserAgent()
            // A fresh client is built per load so the given timeout and user agent apply; one
            // timeout value covers connect, read and write.
            val okHttpClient = OkHttpClient().newBuilder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(UserAgentInterceptor(userAgent))
                .build()
            HttpLoaderSource.create(request, okHttpClient)
        })
        val scheduler = Schedulers.io()
        Objects.requireNonNull(scheduler, "scheduler is null")
        // subscribeOn puts request building and the HTTP call on io; observeOn delivers the mapped
        // response or any error, including non-2xx statuses thrown by the mapper, on the main
        // thread.
        loadStream.map(ConfigResponseMapper).subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<ConfigResponse> {
                configAnalyticsSender.reportDownloadCompleted(null)
                onRemoteSuccess(it, callback)
            }, Consumer<Throwable> {
                // Build, transport and mapping errors all end here and fall back to cache or
                // default.
                logLoadError(it)
                configAnalyticsSender.reportDownloadCompleted("errorMessage: ${it.message}")
                onRemoteError(callback)
            }, Functions.EMPTY_ACTION)
    }

    private fun buildRequest(): Request {
        val requestEntity = ConfigRequestBody(jsonParser, requestFactory.createRequest())
        val requestBuilder = Request.Builder()
            .url(url)
            .post(requestEntity)

        logDebug("Making POST request to $url")
        // The template calls toString, so the body is serialized for this log and again when
        // OkHttp writes it.
        logDebug("With request body: $requestEntity")

        val osName = deviceInfoResolver.osName
        // If-None-Match is added only when an ETag is stored for the current OS name.
        if (etagStore.hasEtag(osName)) {
            val eTag = etagStore.getEtag(osName)
            logDebug("added ETag to request : $eTag")
            requestBuilder.addHeader("If-None-Match", eTag)
        }

        val request = requestBuilder.build()
        return request
    }

    /**
     * Example: with http.agent "X", configKey "k" and configVersion "1", the result is "X/k/1"; an
     * unset property gives "/k/1".
     */
    private fun getUserAgent() = (System.getProperty("http.agent") ?: "") + "/$configKey/$configVersion"

    private fun logLoadError(throwable: Throwable) {
        logger.error(LOG_PREFIX, throwable)
    }

    private fun onRemoteError(callback: ConfigLoadCallback) {
        loadFromCacheOrDefault(callback)
    }

    private fun onRemoteSuccess(response: ConfigResponse, callback: ConfigLoadCallback) {
        // A 2xx response can still be flagged with an error, and that case is handled like a
        // failed request.
        if (response.hasError()) {
            logger.warn(
                LOG_PREFIX,
                "Remote config has error. Trying to use cached or default config."
            )
            loadFromCacheOrDefault(callback)
        } else {
            logDebug("Remote config received. Json: ${response.getJson()}")
            callback.onConfigLoaded(response)
        }
    }

    private fun logDebug(message: String) {
        logger.warn(LOG_PREFIX, message)
    }

    private companion object {
        const val LOG_PREFIX = "OkHttpConfigLoader"
    }

    /**
     * This is the fallback shared by offline, failed and error-flagged remote loads; onError fires
     * only when the cached or default config also has an error.
     */
    private fun loadFromCacheOrDefault(callback: ConfigLoadCallback) {
        val cachedOrDefault = cachedConfig
        if (cachedOrDefault.hasError()) {
            logger.warn(LOG_PREFIX, "Cached or default config has error")
            callback.onError()
        } else {
            logDebug("Cached or default config received. Json: ${cachedOrDefault.getJson()}")
            callback.onConfigLoaded(cachedOrDefault)
        }
    }
}
