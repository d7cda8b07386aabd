/*
 * First retry test on the pipe output: it asks for a resubscription when the error is a
 * RuntimeException whose cause is a ModuleError, and otherwise returns false so the error passes
 * on to the next retry stage. The attempt count in t1 is not read.
 */
package app.modules;

import java.util.Objects;

import app.logging.Logger2;
import app.module.ModuleError;
import io.reactivex.functions.BiPredicate;

/** package-private */
class ModuleErrorPredicate implements BiPredicate {
	final ModulesPipe pipe;

	ModuleErrorPredicate(ModulesPipe pipe) {
		this.pipe = pipe;
	}

	@Override
	public boolean test(Object t1, Object t2) throws Exception {
		Throwable throwable = (Throwable) t2;
		if (throwable instanceof RuntimeException && throwable.getCause() instanceof ModuleError) {
			Logger2 logger = ModulesPipe.getLogger(this.pipe);
			String name = "ModulesPipe";
			logger.debug(name, "process ModuleOutputNotValidated");
			Objects.requireNonNull((ModuleError) throwable.getCause());
			return true;
		}
		ModulesPipe.getLogger(this.pipe).debug("ModulesPipe", "propagate error to next retry");
		return false;
	}
}
