package app.modules;

import app.config5.AppDependencies;

/** package-private */
class PipeNextLogger implements xy.e_2 {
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
