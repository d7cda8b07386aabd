package app.host

import okhttp3.ResponseBody
import r00.f_2
import r00.w_2
import r00.y_2

interface ApiService {
    companion object

    /**
     * Returns the raw body fetched from the given URL, or null.
     */
    @f_2
    @w_2
    suspend fun fetchBody(
        @y_2 url: String
    ): ResponseBody?
}
