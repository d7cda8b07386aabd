package app.repository;

import app.songs3.ContentRepository;

import com.dradario.piano.domain.exception.Failure;

import java.io.InputStream;

import app.either.Either;

public interface FileStore extends ContentRepository {

    /**
     * hasFile takes a file name, while readFile and hasPreviewFile take a path.
     */
    public boolean hasFile(String fileName);

    public Either<Failure, InputStream> readFile(String filePath);

    public boolean hasPreviewFile(String filePath);
}
