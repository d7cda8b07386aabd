/*
 * Dispatches a click to one of three actions by a, casting b to the expected fragment type. Any
 * value other than 0 or 1 hides progress.
 */
package com.applovin.impl.adview.activity.b

import android.view.View
import app.screens.RewardsFragment
import app.stars.GetMoreStarsFragment

class h_2(
  val b: Any,
  val a: Int
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (a) {
      0 -> a_2.f(b as a_2, v)
      1 -> RewardsFragment.onGiftClicked(b as RewardsFragment, v)
      else -> (b as GetMoreStarsFragment).presenter.hideProgress()
    }
  }
}
