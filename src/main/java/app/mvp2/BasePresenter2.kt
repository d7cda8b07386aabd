/*
 * Ties a coroutine Job and a list of PresenterDelegate objects to the view's attach cycle.
 * attachView makes a new SupervisorJob, stores the view, forwards it to each delegate, then runs
 * onViewAttached; detachView forwards detach to the delegates, cancels the job and clears the
 * view. job is lateinit, so attachView must run before coroutineContext or detachView is used.
 */
package app.mvp2

import app.mvp3.BaseView
import app.presenter2.PresenterDelegate
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import unlock.ResultBase

abstract class BasePresenter2<ViewT : View2>
constructor(
    private val presenterDelegates: List<PresenterDelegate<*, *>> = listOf()
) : Presenter<ViewT>, PresenterDelegate.PresenterCallbacks {

    protected var view: ViewT? = null
        private set
    protected lateinit var job: Job
    private var attached = true

    init {
        presenterDelegates.forEach { it.setCallbacks(this) }
    }

    override fun detachView() {
        presenterDelegates.forEach { it.detachView() }
        job.cancel()
        view = null
        attached = false
    }

    /**
     * Coroutines run in the current job, plus the view's router context while a view is attached.
     */
    override val coroutineContext: CoroutineContext
        get() = job + (view?.router ?: EmptyCoroutineContext)

    protected fun isAttached(): Boolean = attached

    override fun showError() {

    }

    override fun attachView(view: ViewT) {
        job = SupervisorJob()

        this.view = view
        presenterDelegates.forEach {
            it.attachView(view as BaseView)
        }
        if (attached) onViewAttached()
    }

    protected open fun onViewAttached() {
    }

    override fun showItem(result: ResultBase, index: Int) {
    }
}
