/*
 * Declares a Retrofit GET that streams the raw response body from a full URL passed on each call.
 */
package app.host

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {
    companion object

    @GET
    @Streaming
    suspend fun fetchBody(
        @Url url: String
    ): ResponseBody?
}
