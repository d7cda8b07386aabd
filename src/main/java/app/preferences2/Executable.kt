package app.preferences2

import app.either.Either
import com.dradario.piano.domain.exception.Failure

interface Executable<in InputT, OutputT> {

    /**
     * Called without an argument, the input is Unit.
     */
    @Suppress("UNCHECKED_CAST")
    fun execute(input: InputT = Unit as InputT): Either<Failure, OutputT>

    object DefaultArgsBridge {

        /**
         * When bit 0 of i is set the argument was defaulted and Unit is passed; otherwise obj
         * is passed.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun executeWithDefaults(executable: Executable<*, *>, obj: Any?, i: Int, obj2: Any?): Either<*, *> =
            (executable as Executable<Any?, Any?>).execute(if (i and 1 != 0) Unit else obj)
    }
}
