/*
 * Dispatches run() on a_5 across eleven unrelated actions, each receiving b cast to its own type.
 * Values 0 to 9 select explicit branches, and every other value, including negatives, reaches the
 * final q_2 branch.
 */
package com.applovin.impl.adview.activity.b

import android.view.View
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.smaato.sdk.core.locationaware.LocationAwareGdprImpl
import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate
import com.vungle.ads.q_2

class b0_2(
  val b: Any,
  val a_5: Int
) : Runnable {

  override fun run() {
    when (a_5) {
      0 -> f_2.s(b as f_2)
      1 -> com.applovin.impl.mediation.nativeAds.a.c_2.a(b as com.applovin.impl.mediation.nativeAds.a.c_2)
      2 -> com.applovin.impl.sdk.a.g_2.n(b as com.applovin.impl.sdk.a.g_2)
      3 -> com.applovin.impl.sdk.j_2.h(b as com.applovin.impl.sdk.j_2)
      // This sets the label invisible but leaves it in the scene, so it keeps its place in the
      // layout.
      4 -> (b as Label).isVisible = false
      5 -> com.google.firebase.installations.c_2.c(b as com.google.firebase.installations.c_2)
      6 -> TestSuiteActivity.c(b as TestSuiteActivity)
      7 -> (b as LocationAwareGdprImpl).checkConsentCountry()
      // Here b must be a plain View, unlike the branches that cast to a specific delegate or
      // activity class.
      8 -> OMVideoViewabilityTracker.a(b as View)
      9 -> InterstitialAdBaseDelegate.g(b as InterstitialAdBaseDelegate)
      else -> q_2.a.d(b as q_2)
    }
  }
}
