/*
 * Routes a view click to one of five handlers chosen by the integer a, casting the shared target b
 * to the type that handler expects. Values 0 to 3 each pick a named branch, and any other value
 * falls through to the subscription close handler.
 */
package com.applovin.impl.a.a.b.a

import android.view.View
import app.mvp.BaseAnimatedFragment
import app.onboarding6.OnBoardingPriceFragment
import app.subscription.ui.SubscriptionFragment
import app.ui.timer.BaseChoiceFragment

/**
 * If a and the runtime type of b do not match, the cast throws ClassCastException at click time,
 * not at construction.
 */
class e_2(
  val b: Any,
  val a: Int
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (a) {
      0 -> c_2.a(b as c_2, v)
      1 -> BaseAnimatedFragment.onContinueClicked(b as BaseAnimatedFragment, v)
      2 -> (b as BaseChoiceFragment).presenter.loadLessons()
      3 -> OnBoardingPriceFragment.onBackClick(b as OnBoardingPriceFragment, v)
      else -> SubscriptionFragment.onCloseClicked(b as SubscriptionFragment, v)
    }
  }
}
