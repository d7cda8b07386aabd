package app.modules;

import java.util.concurrent.Callable;

public final class ModuleApplyFunction implements xy.f_2 {
	public final PipeModule module;
	public final Callable loader;

	public ModuleApplyFunction(PipeModule module, Callable loader) {
		this.module = module;
		this.loader = loader;
	}

	@Override
	public final Object apply(Object object) {
		ModuleData data = (ModuleData) object;
		// Builds this module's dependencies from loader, then runs the module on them with data as
		// input.
		return sy.g_2.k(module.createDependencies(this.loader))
			.m(uy.a_2.a())
			.l(Callable::call)
			.m(lz.a_2.b())
			.l(new ModuleOutputFunction(module, data));
	}
}
