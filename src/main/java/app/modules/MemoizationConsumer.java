/*
 * Stores each module's output payload in the pipe's memoizedOutputs under the module class and
 * logs the pair, so getModuleOutput can return it later. A later output for the same class
 * replaces the earlier one.
 */
package app.modules;

import app.config5.AppDependencies;
import io.reactivex.functions.BiConsumer;

/** package-private */
class MemoizationConsumer implements BiConsumer {
	final ModulesPipe pipe;

	MemoizationConsumer(ModulesPipe pipe) {
		this.pipe = pipe;
	}

	@Override
	public void accept(Object t1, Object t2) throws Exception {
		Class type = (Class) t1;
		ModuleData data = (ModuleData) t2;
		AppDependencies app = (AppDependencies) this.pipe.dependencies.call();
		app.getUserRepository().debug("ModulesPipe", "memoization class : " + type + " , " + data);
		pipe.memoizedOutputs.put(type, data.payload);
	}
}
