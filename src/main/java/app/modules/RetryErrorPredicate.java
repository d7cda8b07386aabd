/*
 * Second retry stage: logs the error and its stack trace, then asks the pipe's retry strategy,
 * with the attempt count and the error, whether to resubscribe. If the strategy throws, the result
 * is false and the error goes on to PipeSubscriber.onError.
 */
package app.modules;

import android.util.Log;

import app.logging.Logger2;
import io.reactivex.functions.BiPredicate;

/** package-private */
class RetryErrorPredicate implements BiPredicate {
	final ModulesPipe pipe;

	RetryErrorPredicate(ModulesPipe pipe) {
		this.pipe = pipe;
	}

	@Override
	public boolean test(Object t1, Object t2) throws Exception {
		Integer integer = (Integer) t1;
		Throwable throwable = (Throwable) t2;
		try {
			Logger2 logger = ModulesPipe.getLogger(this.pipe);
			String name = "ModulesPipe";
			logger.debug(name, "error occurred " + throwable.getClass() + " trying to handle error");
			ModulesPipe.getLogger(this.pipe).debug(name, "stackTrace:\n" + Log.getStackTraceString(throwable));
			// The Boolean is unboxed by the return inside the try, so a null result is caught
			// below and treated as false.
			Boolean apply = (Boolean) this.pipe.retryStrategy.apply(integer, throwable);
			return apply;
		} catch (Exception e) {
			ModulesPipe.getLogger(this.pipe).info("ModulesPipe", "error occurred in call of resolvingStrategy error : " + e);
			return false;
		}
	}
}
