/*
 * Turns one ModuleData into an observable for one stage. createDependencies runs at once with the
 * shared loader, the Callable it returns is called on the main thread, and the module's apply then
 * runs on an io thread through ModuleOutputFunction with the incoming data.
 */
package app.modules;

import java.util.concurrent.Callable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class ModuleApplyFunction implements Function {
	public final PipeModule module;
	public final Callable loader;

	public ModuleApplyFunction(PipeModule module, Callable loader) {
		this.module = module;
		this.loader = loader;
	}

	@Override
	public final Object apply(Object object) {
		ModuleData data = (ModuleData) object;
		return Observable.just(module.createDependencies(this.loader))
			.observeOn(AndroidSchedulers.mainThread())
			.map(Callable::call)
			.observeOn(Schedulers.io())
			.map(new ModuleOutputFunction(module, data));
	}
}
