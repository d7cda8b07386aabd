package app.dailyrewards;

import app.repository.CounterStore;
import app.repository.ExerciseStore;

/**
 * Builds a new UpdateDailyMissionsUseCase on every get(). Both stores are fetched at call time.
 */
public final class DataUseCaseFactory implements ny.c_2 {

	private final oz.a_2<CounterStore> counterStoreProvider;
	private final oz.a_2<ExerciseStore> exerciseStoreProvider;

	public DataUseCaseFactory(oz.a_2<CounterStore> counterStoreProvider, oz.a_2<ExerciseStore> exerciseStoreProvider) {
		this.counterStoreProvider = counterStoreProvider;
		this.exerciseStoreProvider = exerciseStoreProvider;
	}

	@Override
	public Object get() {
		CounterStore counterStore = counterStoreProvider.get();
		ExerciseStore exerciseStore = exerciseStoreProvider.get();
		return new UpdateDailyMissionsUseCase(counterStore, exerciseStore);
	}
}
