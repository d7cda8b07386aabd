/*
 * Base for one pipe stage. apply rethrows an input error wrapped in a RuntimeException, and
 * ModuleErrorPredicate retries on it only when that error is a ModuleError. Otherwise apply builds
 * the output from the config's JSON and the stage's dependencies and passes the same config on.
 * Subclasses supply createDependencies and buildOutput.
 */
package app.modules;

import java.util.concurrent.Callable;

import org.json.JSONObject;

import app.config5.AppDependencies;
import app.config5.AppDependenciesProvider;
import app.logging.Logger2;
import io.reactivex.functions.BiFunction;

public abstract class PipeModule<InputT, OutputT, DependenciesT extends AppDependenciesProvider>
	implements BiFunction<DependenciesT, ModuleData<InputT>, ModuleData<OutputT>> {
	protected abstract Callable<DependenciesT> createDependencies(Callable<AppDependencies> dependenciesSource);

	protected abstract OutputT buildOutput(JSONObject config, DependenciesT dependencies);

	@Override
	public ModuleData<OutputT> apply(DependenciesT dependencies, ModuleData<InputT> data) {
		Logger2 logger = dependencies.getAppDependencies().getUserRepository();
		if (data.hasError()) {
			logger.warn("Module", "moduleData contains error : " + data.getError());
			throw new RuntimeException(data.getError());
		}
		logger.warn("Module", "call method moduleData : " + data);
		// buildOutput gets the config JSON, not the previous stage's payload.
		return new ModuleData<>(buildOutput(data.config.getJson(), dependencies), data.config);
	}
}
