/*
 * Chains PipeModules so that each one's ModuleData feeds the next, starting from config values
 * pushed in through accept. The builder assembles the chain over one BehaviorSubject input and
 * shares a memoized dependency source, a memoizer and a retry strategy across all stages. The
 * constructor sends the last stage's output through two retry stages into outputSubject on the
 * main thread. Each stage's output is also stored by module class for getModuleOutput.
 * Construction must run on the main looper.
 */
package app.modules;

import android.os.Looper;

import com.dradario.custompromos.loader.ConfigResponse;


import app.config5.AppDependencies;
import app.functional.DelegatingBiConsumer;
import app.functional.MemoizedCallable;
import app.functional.VolatileFunction;
import app.logging.Logger2;
import app.module.ModuleNotFoundException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Provides chain of modules.
 * output of one module is the input of another
 * First module is initialized with config data
 */
public class ModulesPipe<O> implements Consumer<ConfigResponse> {
	/**
	 * Keeps the latest output; output() hides it so callers can only subscribe.
	 */
	final BehaviorSubject<ModuleData<O>> outputSubject = BehaviorSubject.create();
	/**
	 * Maps a module class to its latest payload; filled by MemoizationConsumer and read by
	 * getModuleOutput.
	 */
	Map<Class, Object> memoizedOutputs = new HashMap<>();
	final MemoizedCallable<AppDependencies> dependencies;
	private final Observer<ModuleData<? extends Map<String, String>>> input;
	/**
	 * Called by RetryErrorPredicate with the attempt count and the error; setRetryStrategy
	 * replaces its delegate.
	 */
	final VolatileFunction<Integer, Throwable, Boolean> retryStrategy;

	ModulesPipe(Observer inputConsumer, Observable output, MemoizedCallable dependencies, DelegatingBiConsumer memoizer, VolatileFunction retryStrategy, PipeSubscriber pipeSubscriber) {
		this.retryStrategy = retryStrategy;
		this.dependencies = dependencies;
		this.input = inputConsumer;

		// On any other thread construction fails here, before the chain is subscribed or the
		// memoizer is set.
		if (Looper.getMainLooper() != Looper.myLooper()) {
			throw new IllegalStateException("Method should be started expectedValue main looper");
		}
		// Errors caused by a ModuleError resubscribe here first; any other error reaches
		// RetryErrorPredicate and the retry strategy, and if that refuses as well,
		// PipeSubscriber.onError receives it. Resubscribing reaches the BehaviorSubject input
		// again, which replays its latest config.
		Observable retriedInput = output.retry(new ModuleErrorPredicate(this));
		retriedInput.retry(new RetryErrorPredicate(this))
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new PipeSubscriber(this));
		// Every stage's doOnNext was built around this memoizer, so stage outputs reach
		// memoizedOutputs only once this delegate is set.
		memoizer.setDelegate(new MemoizationConsumer(this));
	}


	/**
	 * Resolves the current dependencies on each call and uses their user repository as the logger.
	 */
	static Logger2 getLogger(ModulesPipe pipe) {
		return ((AppDependencies) pipe.dependencies.call()).getUserRepository();
	}

	/**
	 * Starts a builder whose first module receives the config's string map.
	 */
	public static <O> ModulesPipeBuilder<O> builder(PipeModule<Map<String, String>, O, ?> module) {
		return new ModulesPipeBuilder(module, null);
	}

	@Override
	public void accept(ConfigResponse config) {
		Logger2 logger = dependencies.call().getUserRepository();
		logger.debug("ModulesPipe", "onConfigReceived input : " + config);
		// A valid config enters as ModuleData of its values. A null config or one with an error
		// enters as ModuleData of the error, which the first module throws, so the input stays open
		// for the configs that come later.
		if (config != null && !config.hasError()) {
			logger.debug("ModulesPipe", "received valid config");
			ModuleData data = new ModuleData(config.getValues(), config);
			input.onNext(data);
		} else if (config == null) {
			logger.info("ModulesPipe", "received null as config");
			input.onNext(new ModuleData(new IllegalStateException("config is null")));
		} else {
			logger.info("ModulesPipe", "received config with error : " + config.getError());
			input.onNext(new ModuleData(config.getError()));
		}
	}

	public Observable<ModuleData<O>> output() {
		return this.outputSubject.hide();
	}

	/**
	 * Throws ModuleNotFoundException when the class has no stored output yet, such as before its
	 * stage first emits or when the class is not in the chain; the key must be the module's
	 * runtime class.
	 */
	public <O> O getModuleOutput(Class<? extends PipeModule<?, O, ?>> moduleType) throws ModuleNotFoundException {
		if (!memoizedOutputs.containsKey(moduleType)) {
			dependencies.call().getUserRepository().info("ModulesPipe", "pipe doesn't contains module : " + moduleType);
			throw new ModuleNotFoundException(moduleType);
		}
		O output = (O) memoizedOutputs.get(moduleType);
		dependencies.call().getUserRepository().debug("ModulesPipe", "getModuleOutput result : " + output);
		return output;
	}

	/**
	 * Every stage's dependency loader and every log call go through this shared MemoizedCallable,
	 * so they all see the new source.
	 */
	public void setDependencies(Callable<AppDependencies> dependencies) {
		this.dependencies.setCallable(dependencies);
	}

	public void setRetryStrategy(BiFunction<Integer, Throwable, Boolean> strategy) {
		this.retryStrategy.setDelegate(strategy);
	}

	/**
	 * Each then() returns a new builder that reuses the same input subject, dependencies, memoizer
	 * and retry strategy and adds one flatMap stage to the previous output; nothing is subscribed
	 * until the pipe is built.
	 */
	public static class ModulesPipeBuilder<O> {
		private Observable<ModuleData<O>> output;
		MemoizedCallable<AppDependencies> dependencies;
		private BehaviorSubject<ModuleData<Map<String, String>>> inputFlow;
		private VolatileFunction<Integer, Throwable, Boolean> retryStrategy;

		private DelegatingBiConsumer<Class, ModuleData> memoizer;

		/**
		 * First stage: logs each input, runs the module, then memoizes the result under
		 * module.getClass().
		 */
		ModulesPipeBuilder(PipeModule module, PipeSubscriber pipeSubscriber) {
			this.retryStrategy = new VolatileFunction<>(false);
			this.memoizer = new DelegatingBiConsumer<>();
			this.dependencies = MemoizedCallable.memoized();
			this.inputFlow = BehaviorSubject.create();
			this.output = this.inputFlow
				.doOnNext(new PipeNextLogger(this))
				.flatMap(new ModuleApplyFunction(module, this.dependencies))
				.doOnNext(data -> this.memoizer.accept(module.getClass(), (ModuleData) data));
		}

		public ModulesPipe<O> build() {
			return new ModulesPipe(this.inputFlow, this.output, this.dependencies, this.memoizer, this.retryStrategy, null);
		}

		/**
		 * Example: builder(a).then(b).build() gives input, then a, memoize a, then b, memoize b,
		 * then the pipe output.
		 */
		public <O2> ModulesPipeBuilder<O2> then(PipeModule<O, O2, ?> nextModule) {
			return new ModulesPipeBuilder(this, nextModule);
		}

		private <I> ModulesPipeBuilder(ModulesPipeBuilder<I> previousModuleBuilder, PipeModule<I, O, ?> nextModule) {
			this.dependencies = previousModuleBuilder.dependencies;
			this.memoizer = previousModuleBuilder.memoizer;
			this.retryStrategy = previousModuleBuilder.retryStrategy;
			this.inputFlow = previousModuleBuilder.inputFlow;

			this.output = previousModuleBuilder.output
				.flatMap(new ModuleApplyFunction(nextModule, this.dependencies))
				.doOnNext(data -> this.memoizer.accept(nextModule.getClass(), (ModuleData) data));
		}
	}
}
