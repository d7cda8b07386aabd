/*
 * Dagger factory that builds a new LanviTecTracker around the Activity from its provider on each
 * get() call.
 */
package app.di4

import android.app.Activity
import app.bratazo.LanviTecTracker
import dagger.internal.Factory
import javax.inject.Provider

class ActivityScopedProvider(
        private val module: AppModule,
        private val activityProvider: Provider<Activity>
) : Factory<LanviTecTracker> {

    override fun get(): LanviTecTracker = LanviTecTracker(activityProvider.get())
}
