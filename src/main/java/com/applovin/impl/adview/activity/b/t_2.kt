/*
 * Runs one of ten actions picked by a, casting b to the type that action needs. Values 0 to 8 are
 * explicit, and everything else reaches the rich media branch.
 */
package com.applovin.impl.adview.activity.b

import com.badlogic.gdx.backends.android.GdxActivity
import com.smaato.sdk.banner.viewmodel.BannerViewModel
import com.smaato.sdk.rewarded.view.RewardedAdDelegate
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView
import java.util.concurrent.CountDownLatch

class t_2(
  val b: Any,
  val a: Int
) : Runnable {

  override fun run() {
    when (a) {
      0 -> e_2.o(b as e_2)
      1 -> com.applovin.impl.mediation.g_2.s(b as com.applovin.impl.mediation.g_2)
      2 -> com.applovin.impl.sdk.a.g_2.u(b as com.applovin.impl.sdk.a.g_2)
      3 -> com.applovin.impl.sdk.e.s_2.c(b as com.applovin.impl.sdk.e.s_2)
      4 -> com.applovin.impl.sdk.o_2.a(b as com.applovin.impl.sdk.o_2)
      5 -> GdxActivity.b(b as GdxActivity)
      // Counting down releases any thread blocked in await() once the latch reaches zero.
      6 -> (b as CountDownLatch).countDown()
      7 -> BannerViewModel.k(b as BannerViewModel)
      8 -> RewardedAdDelegate.r(b as RewardedAdDelegate)
      else -> RichMediaAdContentView.f(b as RichMediaAdContentView)
    }
  }
}
