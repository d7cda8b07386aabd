/*
 * Holds reusable presenter logic tied to a view and to a host presenter, whose types are checked
 * against KClass values at runtime. The host must call setCallbacks before any coroutine is
 * launched, because the coroutine context is read from the callbacks. attachView stores the view
 * until detachView clears it.
 */
package app.presenter2

import app.mvp3.BaseView
import app.presenter2.PresenterDelegate.PresenterCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.full.safeCast

/**
 * Part of presenter logic which can be used in other presenters
 */

abstract class PresenterDelegate<ViewT : BaseView, CallbacksT : PresenterCallbacks>(
    private val viewClass: KClass<ViewT>,
    private val callbacksClass: KClass<out CallbacksT>
) : CoroutineScope {
    /**
     * Starts true, and detachView sets it false; attachView here never sets it back.
     */
    private var attached: Boolean = true
    private var view: ViewT? = null
    protected lateinit var callbacks: CallbacksT
    protected val isAttached get() = attached

    /**
     * Reading this before setCallbacks throws, because the lateinit callbacks are still unset.
     */
    override val coroutineContext: CoroutineContext get() = callbacks.coroutineContext

    open fun attachView(view: BaseView) {
        // safeCast gives null for a view that is not a ViewT, so requireNotNull throws
        // IllegalArgumentException with this message.
        requireNotNull(viewClass.safeCast(view)) {
            "View '${view::class.simpleName}' must implement '${viewClass.simpleName}' to " +
                    "be used in presenter delegate '${this::class.simpleName}'"
        }.let {
            this.view = it
        }
    }

    open fun detachView() {
        view = null
        attached = false
    }

    fun setCallbacks(callbacks: Any) {
        requireNotNull(callbacksClass.safeCast(callbacks)) {
            "Presenter '${callbacks::class.simpleName}' must implement '${callbacksClass.simpleName}'" +
                    " to use presenter delegate '${this::class.simpleName}'"
        }.let {
            this.callbacks = it
        }
    }

    protected fun getView(): ViewT? = view

    protected val callbacksDelegate get() = callbacks

    interface PresenterCallbacks : CoroutineScope
}
