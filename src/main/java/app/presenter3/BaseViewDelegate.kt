/*
 * Base for view delegates that receive a presenter and a host view as untyped objects, check both
 * at runtime against the declared presenter and callback types, and keep typed references.
 * bindPresenter must run before presenter, callbacks or coroutineContext are read.
 */
package app.presenter3

import app.mvp3.BaseView
import app.mvp.ViewBase
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.full.safeCast
import kotlinx.coroutines.CoroutineScope

abstract class BaseViewDelegate<PresenterT : ViewBase, CallbacksT : BaseViewDelegate.ViewCallbacks>(
    private val presenterClass: KClass<PresenterT>,
    private val callbacksClass: KClass<CallbacksT>
) : BaseView {

    protected lateinit var presenter: PresenterT
        private set

    protected lateinit var callbacks: CallbacksT
        private set

    /**
     * Reading this before bindPresenter throws, because callbacks is still uninitialized.
     */
    override val coroutineContext: CoroutineContext
        get() = callbacks.coroutineContext

    /**
     * Binds the received [viewPresenter] as a presenter to be used by this view delegate instance.
     *
     * [viewPresenter] is expected to be of type [PresenterT].
     */
    fun bindPresenter(viewPresenter: ViewBase, view: Any) {
        presenter = requireNotNull(presenterClass.safeCast(viewPresenter)) {
            "Presenter '${viewPresenter::class.simpleName}' must implement '${presenterClass.simpleName}' " +
                    "to be used in view delegate '${this::class.simpleName}'"
        }
        // Runs after the presenter is assigned, so a failing callbacks check leaves presenter set
        // but callbacks unset.
        callbacks = requireNotNull(callbacksClass.safeCast(view)) {
            "Class '${view::class.simpleName}' must implement '${callbacksClass.simpleName}' " +
                    "to use view delegate '${this::class.simpleName}'"
        }
    }

    interface ViewCallbacks : CoroutineScope
}
