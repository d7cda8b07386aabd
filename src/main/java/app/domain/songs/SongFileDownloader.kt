/*
 * Downloads from the given string, yielding a Failure or an OkHttp ResponseBody.
 */
package app.domain.songs

import com.dradario.piano.domain.exception.Failure

import app.either.Either
import okhttp3.ResponseBody

interface SongFileDownloader {

    suspend fun download(str: String): Either<Failure, ResponseBody>

}
