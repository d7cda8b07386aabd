/*
 * Combines the audio, file-store and content-access contracts and adds four loaders, each
 * returning either a Failure or an open InputStream.
 */
package app.repository;

import com.dradario.piano.domain.exception.Failure;

import java.io.InputStream;

import data.AudioRepository;
import repositories.ContentAccess;
import app.either.Either;

public interface AudioSource extends AudioRepository, FileStore, ContentAccess {

    Either<Failure, InputStream> loadPreview();

    Either<Failure, InputStream> loadSample();

    Either<Failure, InputStream> loadTrack();

    Either<Failure, InputStream> loadCover();
}
