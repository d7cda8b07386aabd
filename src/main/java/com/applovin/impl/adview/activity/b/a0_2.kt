/*
 * Runs one of four actions chosen by a, casting the stored object b to the matching type. Any a
 * outside 0 to 2 takes the callback branch.
 */
package com.applovin.impl.adview.activity.b

import adcallbacks.AdCallbackTarget
import com.badlogic.gdx.scenes.scene2d.Group
import com.vungle.ads.n_2

class a0_2(
  val b: Any,
  val a: Int
) : Runnable {

  override fun run() {
    when (a) {
      0 -> f_2.u(b as f_2)
      1 -> com.applovin.impl.sdk.a.g_2.o(b as com.applovin.impl.sdk.a.g_2)
      // This hides the scene2d group without removing it from its parent.
      2 -> (b as Group).setVisible(false)
      else -> n_2.c(b as AdCallbackTarget)
    }
  }
}
