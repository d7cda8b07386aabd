/*
 * Resumes the presenter's update sync, passing on whether the user asked for it.
 */
package app.tabs

import kotlinx.coroutines.CoroutineScope

class RefreshLambda(private val selrovexPresenter: SelrovexPresenter, private val byUser: Boolean) {
    suspend operator fun invoke(coroutines: CoroutineScope) {
        selrovexPresenter.resumeUpdateSync(byUser)
    }
}
