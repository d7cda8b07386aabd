/*
 * Dagger factory that builds an InstrumentPickerPresenter from twenty-two injected providers. The
 * constructor only stores each Provider without resolving it, so building the factory creates no
 * dependency. Resolution happens in get(), which calls every provider once, in field order, and
 * passes the results by position to the presenter constructor. Each get() call constructs a new
 * presenter. Whether the dependencies it receives are shared across calls depends on how each
 * Provider is bound, not on this class.
 */
package app.instrument.picker;

import javax.inject.Provider;
import dagger.internal.Factory;
import screens.InstrumentsScreen;
import di.factories.InstrumentPreviewUseCase;
import audio.StopAudioOnPreview;
import app.di5.PremiumInstrumentsUseCase;
import app.di5.GetSelectedInstrumentId;
import app.di5.InstrumentStorage;
import app.exit.retention.RetainedIdsFilter;
import app.di5.UpdateInstrumentsUseCase;
import app.exit.retention.StarsCountCondition;
import app.di5.BuyInstrumentUseCase;
import app.di5.DownloadInstrumentUseCase;
import app.stars2.StarsPresenter;
import reporting.ErrorReporter;
import daysbetween.DaysSinceInstallUseCase;
import di.factories.InstrumentSoundPlayUseCase;
import app.di5.PrepareInstrumentUseCase;
import app.navigation.OpenScreenRequest;
import app.audio.PopToScreenUseCase;
import app.analytics.usecase.SendAnalyticsUseCase;
import app.providers.HasPremium;
import app.rewardedvideo2.RewardedVideoDependencies;
import app.preferences.BooleanPreference;

/**
 * Factory is used as a raw type, so get() is declared to return Object, and callers must cast the
 * result to use it as an InstrumentPickerPresenter.
 */
public final class ScreenDependencyProvider implements Factory {
    /**
     * There is one Provider field per presenter dependency, declared in the same order as the
     * constructor parameters and the arguments in get(); adding a dependency means extending all
     * three lists in step.
     */
    private final Provider<InstrumentsScreen> instrumentsScreen;
    private final Provider<InstrumentPreviewUseCase> instrumentPreviewUseCase;
    private final Provider<StopAudioOnPreview> stopAudioOnPreview;
    private final Provider<PremiumInstrumentsUseCase> premiumInstrumentsUseCase;
    private final Provider<GetSelectedInstrumentId> getSelectedInstrumentId;
    private final Provider<InstrumentStorage> instrumentStorage;
    private final Provider<RetainedIdsFilter> retainedIdsFilter;
    private final Provider<UpdateInstrumentsUseCase> updateInstrumentsUseCase;
    private final Provider<StarsCountCondition> starsCountCondition;
    private final Provider<BuyInstrumentUseCase> buyInstrumentUseCase;
    private final Provider<DownloadInstrumentUseCase> downloadInstrumentUseCase;
    private final Provider<StarsPresenter> starsPresenter;
    private final Provider<ErrorReporter> errorReporter;
    private final Provider<DaysSinceInstallUseCase> daysSinceInstallUseCase;
    private final Provider<InstrumentSoundPlayUseCase> instrumentSoundPlayUseCase;
    private final Provider<PrepareInstrumentUseCase> prepareInstrumentUseCase;
    private final Provider<OpenScreenRequest> openScreenRequest;
    private final Provider<PopToScreenUseCase> popToScreenUseCase;
    private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCase;
    private final Provider<HasPremium> hasPremium;
    private final Provider<RewardedVideoDependencies> rewardedVideoDependencies;
    /**
     * Filled from the constructor parameter premiumInstrumentsOwnedStorage, so the field and the
     * parameter have different names for the same provider.
     */
    private final Provider<BooleanPreference> booleanPreference;

    /**
     * Callers supply providers by position; all 22 types are distinct, so a misordered call fails
     * to compile rather than silently swapping dependencies.
     */
    public ScreenDependencyProvider(
            Provider<InstrumentsScreen> instrumentsScreen,
            Provider<InstrumentPreviewUseCase> instrumentPreviewUseCase,
            Provider<StopAudioOnPreview> stopAudioOnPreview,
            Provider<PremiumInstrumentsUseCase> premiumInstrumentsUseCase,
            Provider<GetSelectedInstrumentId> getSelectedInstrumentId,
            Provider<InstrumentStorage> instrumentStorage,
            Provider<RetainedIdsFilter> retainedIdsFilter,
            Provider<UpdateInstrumentsUseCase> updateInstrumentsUseCase,
            Provider<StarsCountCondition> starsCountCondition,
            Provider<BuyInstrumentUseCase> buyInstrumentUseCase,
            Provider<DownloadInstrumentUseCase> downloadInstrumentUseCase,
            Provider<StarsPresenter> starsPresenter,
            Provider<ErrorReporter> errorReporter,
            Provider<DaysSinceInstallUseCase> daysSinceInstallUseCase,
            Provider<InstrumentSoundPlayUseCase> instrumentSoundPlayUseCase,
            Provider<PrepareInstrumentUseCase> prepareInstrumentUseCase,
            Provider<OpenScreenRequest> openScreenRequest,
            Provider<PopToScreenUseCase> popToScreenUseCase,
            Provider<SendAnalyticsUseCase> sendAnalyticsUseCase,
            Provider<HasPremium> hasPremium,
            Provider<RewardedVideoDependencies> rewardedVideoDependencies,
            Provider<BooleanPreference> premiumInstrumentsOwnedStorage) {

        // These are plain assignments: no provider is invoked here, and a null provider is stored
        // as is and only fails later, when get() dereferences it.
        this.instrumentsScreen = instrumentsScreen;
        this.instrumentPreviewUseCase = instrumentPreviewUseCase;
        this.stopAudioOnPreview = stopAudioOnPreview;
        this.premiumInstrumentsUseCase = premiumInstrumentsUseCase;
        this.getSelectedInstrumentId = getSelectedInstrumentId;
        this.instrumentStorage = instrumentStorage;
        this.retainedIdsFilter = retainedIdsFilter;
        this.updateInstrumentsUseCase = updateInstrumentsUseCase;
        this.starsCountCondition = starsCountCondition;
        this.buyInstrumentUseCase = buyInstrumentUseCase;
        this.downloadInstrumentUseCase = downloadInstrumentUseCase;
        this.starsPresenter = starsPresenter;
        this.errorReporter = errorReporter;
        this.daysSinceInstallUseCase = daysSinceInstallUseCase;
        this.instrumentSoundPlayUseCase = instrumentSoundPlayUseCase;
        this.prepareInstrumentUseCase = prepareInstrumentUseCase;
        this.openScreenRequest = openScreenRequest;
        this.popToScreenUseCase = popToScreenUseCase;
        this.sendAnalyticsUseCase = sendAnalyticsUseCase;
        this.hasPremium = hasPremium;
        this.rewardedVideoDependencies = rewardedVideoDependencies;
        this.booleanPreference = premiumInstrumentsOwnedStorage;
    }

    /**
     * Resolves every provider and builds a fresh presenter on each call.
     */
    @Override
    public Object get() {
        // Arguments are evaluated left to right, so if one provider's get() throws, the providers
        // after it are never resolved and no presenter is constructed; the argument order must
        // match the presenter constructor's parameter order.
        return new InstrumentPickerPresenter(
                this.instrumentsScreen.get(),
                this.instrumentPreviewUseCase.get(),
                this.stopAudioOnPreview.get(),
                this.premiumInstrumentsUseCase.get(),
                this.getSelectedInstrumentId.get(),
                this.instrumentStorage.get(),
                this.retainedIdsFilter.get(),
                this.updateInstrumentsUseCase.get(),
                this.starsCountCondition.get(),
                this.buyInstrumentUseCase.get(),
                this.downloadInstrumentUseCase.get(),
                this.starsPresenter.get(),
                this.errorReporter.get(),
                this.daysSinceInstallUseCase.get(),
                this.instrumentSoundPlayUseCase.get(),
                this.prepareInstrumentUseCase.get(),
                this.openScreenRequest.get(),
                this.popToScreenUseCase.get(),
                this.sendAnalyticsUseCase.get(),
                this.hasPremium.get(),
                this.rewardedVideoDependencies.get(),
                this.booleanPreference.get()
        );
    }
}
