/*
 * Holds two untyped values and hands them to one of two callbacks, depending on which interface
 * the caller uses.
 */
package app.futures

import android.app.Activity
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.applovin.impl.mediation.debugger.b.a.a_2
import com.applovin.impl.mediation.debugger.ui.a.d_2
import com.applovin.impl.sdk.n_2
import com.applovin.impl.sdk.utils.b_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import java.util.concurrent.CancellationException
import app.coroutines.l0_2

class FutureActivityCallback(val first: Any?, val second: Any?) :
        CallbackToFutureAdapter.Resolver<Any>, b_2.a_2 {

    /**
     * The lambda given to R1 completes the future with o() on a null error, cancels on
     * CancellationException and fails otherwise; second is returned as the adapter's debug tag.
     */
    override fun attachFuture(completer: CallbackToFutureAdapter.Completer<Any>): Any? = (first as l0_2<Any>).apply {
        R1 { e ->
            when (e) {
                null -> completer.set(o())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(e)
            }
        }
    }.run { second }

    override fun onActivityCreated(activity: Activity) {
        d_2.c(first as a_2?, second as n_2?, activity as MaxDebuggerAdUnitDetailActivity)
    }
}
