package presentation.onboarding

import app.di5.InstrumentListUseCase
import kotlinx.coroutines.launch
import presenters.BasePresenter

/**
 * The presenter of the interactive onboarding's instruments page (InstrumentsPageFragment): once
 * its view is attached it loads the instruments the user can have and shows their pictures
 * (LoadOnBoardingItemsLambda).
 */
class CommonFragmentF(
    private val instrumentsUseCase: InstrumentListUseCase<Unit>,
    private val instrumentsMapper: InstrumentListItemMapper
) : BasePresenter<InstrumentsView>(), InstrumentsPresenter {

    fun getInstrumentsUseCase() = instrumentsUseCase

    fun getInstrumentsMapper() = instrumentsMapper

    fun getOnBoardingView() = attachedView

    override fun onViewAttached() {
        launch { LoadOnBoardingItemsLambda(this@CommonFragmentF)(this) }
    }
}
