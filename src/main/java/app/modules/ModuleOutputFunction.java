/*
 * Runs a module on the dependencies emitted upstream, passing the ModuleData that was captured
 * when this stage's observable was built; the ModuleData it returns becomes the stage's emitted
 * value.
 */
package app.modules;

import app.config5.AppDependenciesProvider;
import io.reactivex.functions.Function;

public final class ModuleOutputFunction implements Function {
	public final PipeModule module;
	public final ModuleData moduleData;

	public ModuleOutputFunction(PipeModule module, ModuleData moduleData) {
		this.module = module;
		this.moduleData = moduleData;
	}

	@Override
	public final Object apply(Object object) {
		return module.apply((AppDependenciesProvider) object, this.moduleData);
	}
}
