/*
 * Routes a click by the tag a: 0 passes b and the view to e_2.a, 1 invokes b as a lambda, and
 * anything else goes to WebTrafficHeaderFragment.I.
 */
package com.applovin.impl.mediation.debugger.ui.a

import android.view.View
import com.hyprmx.android.sdk.header.WebTrafficHeaderFragment

class o_2(
    @JvmField val b: Any?,
    @JvmField val a: Int
): View.OnClickListener {

    override fun onClick(v: View?) {

        when {
            a == 0 -> e_2.a(b as e_2, v)
            a == 1 -> (b as Function0<*>).invoke()
            else -> WebTrafficHeaderFragment.I(b as WebTrafficHeaderFragment, v)
        }
    }

}
