/*
 * Logs, then runs the Runnable that the onEvent chain delivers on the main thread.
 */
package promo.controller2

import io.reactivex.functions.Consumer

internal class RunnableExecutor(private val controller: PromoControllerImpl) : Consumer<Any> {

    override fun accept(t: Any) {
        controller.logInfo("onAppActivityResumed. Executing activity task")

        (t as Runnable).run()
    }
}
