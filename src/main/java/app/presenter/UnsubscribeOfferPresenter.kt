/*
 * Wires the unsubscribe offer screen to the shared BasePresenter. loadPurchaseOffer first puts the
 * view in its price-loading state, then binds the activate button, close arrow and legal links to
 * presenter calls, and only then attaches the view. Legal-link clicks go through
 * PriceClickReporter, which drops them while the screen is stopped; the same reporter is also
 * passed to BasePresenter.
 */
package app.presenter

import app.analytics.usecase.SendAnalyticsUseCase
import app.navigation.ReturnResultAction
import app.paywall.OfferPresenter
import app.paywall.OfferView
import app.platform.PriceTextFormatter
import app.pricereport.PriceClickReporter
import app.purchase.price.SingleProductPricePresenter
import app.source.ExtraBaseSource
import com.dradario.piano.android.ui.view.LegalInfoTextView
import com.dradario.piano.domain.preference.AppPreferences
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import purchase2.PurchaseEventTracker
import purchase2.PurchaseHandler

/**
 * The unsubscribe offer (UnsubscribeOfferFragment): its countdown starts at 18, its price is the
 * offer feature's product, activate buys it, the close arrow and back return, and the legal links
 * open their pages.
 */
class UnsubscribeOfferPresenter(
    analytics: ResolveAction,
    closeRouter: ResetResolverAction,
    productRepository: PurchaseHandler,
    featureFlags: ExtraBaseSource,
    legacyTracker: SendAnalyticsUseCase,
    billingRepository: PurchaseEventTracker,
    textProvider: PriceTextFormatter,
    navigator: ReturnResultAction,
    preferences: AppPreferences,
    productPresenter: SingleProductPricePresenter,
    private val legalLinks: PriceClickReporter
) : BasePresenter<OfferView>(
    analytics, closeRouter, productRepository, featureFlags, legacyTracker, billingRepository, textProvider, navigator,
    preferences, productPresenter, legalLinks
), OfferPresenter {

    override val screenType: Int = 18

    override fun loadPurchaseOffer(view: OfferView) {
        // The price placeholder shows before any price has arrived.
        view.onPriceLoading()
        // Each tap on the activate button calls BasePresenter's reload().
        view.getPrimaryButton().setOnClickListener { reload() }
        view.getCloseArrow().setOnClickListener { onCloseRequested() }
        // Assigning a new callback, like setOnClickListener above, replaces the earlier one, so
        // calling loadPurchaseOffer again does not stack handlers.
        view.getLegalInfoView().callback = object : LegalInfoTextView.Callback {
            override fun onTermsOfUseClick() = legalLinks.openTermsOfUse()

            override fun onPrivacyPolicyClick() = legalLinks.openPrivacyPolicy()
        }
        // attachView runs last, once the view is in its loading state and every listener is set,
        // so the presenter's first updates reach a fully wired view.
        attachView(view)
    }
}
