/*
 * Builds the request entity for a config fetch from the current user, session and device values,
 * read fresh on every createRequest call, with the platform fixed to "android".
 */
package app.config

import app.device.info.DeviceInfo
import app.device.info.SessionInfo
import app.device.info.UserIdProvider
import ads.headers.HeadersSource
import com.dradario.custompromos.config.entities.data.ConfigRequestEntity
import java.util.Locale
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import util.StringNormalizer

class ConfigRequestFactory(
        private val userInfoResolver: UserIdProvider,
        private val appInfoResolver: SessionInfo,
        private val deviceInfoResolver: DeviceInfo,
        private val userPropertiesProvider: HeadersSource,
        private val jsonParser: Json
) {
    fun createRequest(): ConfigRequestEntity {
        val userId = userInfoResolver.userId
        val appVer = appInfoResolver.appVersion
        val token = appInfoResolver.sessionToken

        val os = deviceInfoResolver.osVersion
        val brand = deviceInfoResolver.osName
        val model = deviceInfoResolver.manufacturer
        val deviceScreenDensity = StringNormalizer
                .normalize(deviceInfoResolver.screenDensity)
                .toLowerCase(Locale.US)
        val deviceModel = deviceInfoResolver.deviceModel

        // Arguments are positional, so their order must match the ConfigRequestEntity constructor;
        // the last one encodes the header map as a JSON object with string keys and values.
        return ConfigRequestEntity(
                "android",
                userId,
                os,
                appVer,
                token,
                brand,
                model,
                deviceScreenDensity,
                deviceModel,
                jsonParser.encodeToJsonElement(
                        MapSerializer(String.serializer(), String.serializer()),
                        userPropertiesProvider.headers
                )
        )
    }
}
