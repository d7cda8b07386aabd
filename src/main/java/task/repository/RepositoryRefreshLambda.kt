/*
 * Adapts repository.prefetchAssets into a suspend function that takes Unit and ignores it.
 */
package task.repository

internal class RepositoryRefreshLambda(
    private val repository: TaskRepositoryImpl
) {
    suspend operator fun invoke(unit: Unit) = repository.prefetchAssets()
}
