package app.instruments2;

import com.dradario.data.entity.instruments.FullInstrumentsDataEntity;
import com.dradario.piano.domain.exception.Failure;

import app.either.Either;
import kotlin.coroutines.Continuation;

public interface InstrumentsRemoteDataSource {
   /**
    * A Kotlin suspend function whose result is an Either of a Failure or the fetched data.
    */
   Object fetchFullInstruments(String url, String locale, Continuation<? super Either<? extends Failure, FullInstrumentsDataEntity>> continuation);
}
