package app.repository;

import com.dradario.piano.domain.exception.Failure;

import java.io.InputStream;

import app.either.Either;
import app.songs3.FilesRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SongFileStore extends FilesRepository, FileStore {

    /**
     * Success is Unit; the target is given by fileName, not by a path as in readFile and
     * deleteFile.
     */
    public Object saveFile(InputStream inputStream, String fileName, Continuation<? super Either<? extends Failure, Unit>> $completion);

    public Object replaceFile(InputStream inputStream, String fileName, Continuation<? super Either<? extends Failure, Unit>> $completion);
}
