/*
 * Injection provider that assembles RewardedVideoDependencies from seven injected providers. The
 * constructor, or the static create wrapper, stores the providers in argument order, and nothing
 * is fetched until get() is called. Each get() asks every provider for a fresh value and builds a
 * new RewardedVideoDependencies, so each result reflects the providers' state at call time.
 */
package app.rewardedvideo2;

import javax.inject.Provider;
import ads.usecase.RewardAdvtUseCase;
import ads.usecase.RewardedVideoShowUseCase;
import analytics.event.AnalyticsParamsProvider;
import app.analytics.usecase.SendAnalyticsUseCase;
import app.navigation.OpenScreenRequestAction;
import app.state.FlagState;

public final class ScreenPresenterFactory implements Provider {
	private final javax.inject.Provider<RewardAdvtUseCase> songsProvider;
	private final javax.inject.Provider<RewardedVideoShowUseCase> resourcesProvider;
	private final javax.inject.Provider<FlagState> analyticsProvider;
	private final javax.inject.Provider<SendAnalyticsUseCase> billingProvider;
	private final javax.inject.Provider<AnalyticsParamsProvider> userProvider;
	private final javax.inject.Provider<OpenScreenRequestAction> networkProvider;
	/**
	 * This value is unboxed in get(), so a null Boolean from this provider throws
	 * NullPointerException there.
	 */
	private final javax.inject.Provider<Boolean> enabledProvider;

	public ScreenPresenterFactory(javax.inject.Provider<RewardAdvtUseCase> provider, javax.inject.Provider<RewardedVideoShowUseCase> provider2, javax.inject.Provider<FlagState> provider3, javax.inject.Provider<SendAnalyticsUseCase> provider4, javax.inject.Provider<AnalyticsParamsProvider> provider5, javax.inject.Provider<OpenScreenRequestAction> provider6, javax.inject.Provider<Boolean> provider7) {
		this.songsProvider = provider;
		this.resourcesProvider = provider2;
		this.analyticsProvider = provider3;
		this.billingProvider = provider4;
		this.userProvider = provider5;
		this.networkProvider = provider6;
		this.enabledProvider = provider7;
	}

	/**
	 * Static wrapper over the constructor that takes the same seven providers in the same order.
	 */
	public static ScreenPresenterFactory create(javax.inject.Provider<RewardAdvtUseCase> provider, javax.inject.Provider<RewardedVideoShowUseCase> provider2, javax.inject.Provider<FlagState> provider3, javax.inject.Provider<SendAnalyticsUseCase> provider4, javax.inject.Provider<AnalyticsParamsProvider> provider5, javax.inject.Provider<OpenScreenRequestAction> provider6, javax.inject.Provider<Boolean> provider7) {
		return new ScreenPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
	}

	@Override
	public Object get() {
		// Values are passed in field order; because Provider is used raw here, the result is typed
		// as Object and callers must cast it.
		return new RewardedVideoDependencies(this.songsProvider.get(), this.resourcesProvider.get(), this.analyticsProvider.get(), this.billingProvider.get(), this.userProvider.get(), this.networkProvider.get(), this.enabledProvider.get().booleanValue());
	}
}
