package promo.controller2

/**
 * The input must be a Runnable, or the cast throws ClassCastException.
 */
internal class RunnableExecutor(private val controller: PromoControllerImpl) : xy.e_2<Any> {

    override fun accept(t: Any) {
        controller.logInfo("onAppActivityResumed. Executing activity task")

        (t as Runnable).run()
    }
}
