/*
 * Logs every ModuleData entering the first stage, resolving the logger through the builder's
 * shared dependencies at log time, so it follows whichever source setDependencies installed.
 */
package app.modules;

import app.config5.AppDependencies;
import io.reactivex.functions.Consumer;

/** package-private */
class PipeNextLogger implements Consumer {
	final ModulesPipe.ModulesPipeBuilder builder;

	PipeNextLogger(ModulesPipe.ModulesPipeBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void accept(Object p1) throws Exception {
		ModuleData data = (ModuleData) p1;
		AppDependencies app = (AppDependencies) this.builder.dependencies.call();
		app.getUserRepository().debug("ModulesPipe", "ModulePipe onNext value : " + data);
	}
}
