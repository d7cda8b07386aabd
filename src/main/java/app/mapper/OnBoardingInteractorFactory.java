/*
 * Builds a TaskMapper on each get call from an AwardEntityMapper and a TaskStateEntityMapper, each
 * fetched from its injected provider at that moment rather than at construction.
 */
package app.mapper;

import app.award.AwardEntityMapper;
import javax.inject.Provider;

public final class OnBoardingInteractorFactory implements Provider {

    private final app.inject.Provider<AwardEntityMapper> settingsProvider;
    private final app.inject.Provider<TaskStateEntityMapper> configProvider;

    public OnBoardingInteractorFactory(app.inject.Provider<AwardEntityMapper> provider, app.inject.Provider<TaskStateEntityMapper> configProvider) {
        this.settingsProvider = provider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // The award mapper goes first and the task state mapper second, matching the TaskMapper
        // constructor's parameter order.
        AwardEntityMapper awardMapper = this.settingsProvider.get();
        TaskStateEntityMapper taskStateMapper = this.configProvider.get();
        return new TaskMapper(awardMapper, taskStateMapper);
    }
}
