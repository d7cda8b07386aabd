package featurelayout

import android.view.ViewGroup

/**
 * The feature part of an onboarding page: inflated into its container, then animated each time
 * the page is shown or hidden.
 */
interface FeatureLayoutPresenter {

    fun inflate(parent: ViewGroup)

    fun animateIn()

    fun animateOut()
}
