package app.domain.songs;

import com.dradario.piano.domain.exception.Failure;

import app.either.Either;
import kotlin.coroutines.Continuation;
import okhttp3.ResponseBody;

public interface SongFileDownloader {

    /**
     * The caller receives the OkHttp ResponseBody and must close it after reading.
     */
    Object download(String str, Continuation<? super Either<? extends Failure, ? extends ResponseBody>> continuation);

}
