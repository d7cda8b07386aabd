/*
 * Builds an UpdateDailyMissionsUseCase from a CounterStore and an ExerciseStore. Each get call
 * pulls both dependencies from their providers and constructs a new use case, so this factory
 * caches nothing and any sharing comes from how the providers are scoped.
 */
package app.dailyrewards;

import app.repository.CounterStore;
import app.repository.ExerciseStore;

public final class DataUseCaseFactory implements dagger.internal.Factory {

	private final javax.inject.Provider<CounterStore> counterStoreProvider;
	private final javax.inject.Provider<ExerciseStore> exerciseStoreProvider;

	public DataUseCaseFactory(javax.inject.Provider<CounterStore> counterStoreProvider, javax.inject.Provider<ExerciseStore> exerciseStoreProvider) {
		this.counterStoreProvider = counterStoreProvider;
		this.exerciseStoreProvider = exerciseStoreProvider;
	}

	@Override
	public Object get() {
		// Both providers are queried on every call, counter store first, then exercise store.
		CounterStore counterStore = counterStoreProvider.get();
		ExerciseStore exerciseStore = exerciseStoreProvider.get();
		return new UpdateDailyMissionsUseCase(counterStore, exerciseStore);
	}
}
