package app.preferences2;

import com.dradario.piano.domain.exception.Failure;

import app.either.Either;
import kotlin.Unit;

public interface Executable<InputT , OutputT> {

    Either<Failure, OutputT> execute(InputT inputt);

    public final class DefaultArgsBridge {

        public static Either executeDefault(Executable executable, Object obj, int i, Object obj2) {
            // When bit 0 of i is set the argument was defaulted and Unit is passed; otherwise null
            // is passed and obj is ignored.
            return executable.execute((i & 1) != 0 ? Unit.INSTANCE : null);
        }
    }
}
