/*
 * Reports true only while the source's subscription flag is true and dark theme is off; run
 * delegates to fetchTasks, which maps each isSubscribed value this way.
 */
package welvovel

import app.feature3.EnablableFeatureRepository
import app.flow.pipeline.map
import app.preferences2.BaseUseCase2
import app.source.ExtraBaseSource
import com.dradario.piano.domain.preference.AppPreferences

class PreferenceTaskFetcher(
    private val taskSource: ExtraBaseSource,
    private val preferences: AppPreferences
) : BaseUseCase2<Unit, Boolean>() {
    override suspend fun run(input: Unit) = fetchTasks()

    suspend fun fetchTasks() =
        (taskSource as EnablableFeatureRepository<*>).isSubscribed().map {
            it && !preferences.isDarkThemeEnabled
        }

}
