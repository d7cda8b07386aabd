/*
 * Dagger module that holds the Application and builds app-wide bindings from it: Context, the Room
 * database, the song file store and an analytics tracker. The first four providers are @Singleton,
 * so the component creates each of them once and reuses it. The tracker is built anew on every
 * injection.
 */
package app.di2

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.analytics.bridge.ProductAnalyticsAdapter
import app.analytics.promo.TrackingIdEventForwarder
import app.analytics.purchase.MediationListener
import app.consent.ConsentCheckUseCase
import app.content.ResourceFileRepository
import app.repository.SongFileStore
import app.repository.SongMetadata
import com.dradario.data.persistent.PianoCrushDatabase
import dagger.Module
import dagger.Provides
import firebase.identity.FirebaseIdentityReporter
import javax.inject.Singleton
import migrations.Migration2To3
import migrations.Migration3To4
import migrations.Migration4To5
import migrations.Migration5To6
import migrations.Migration6To7
import migrations.Migration7To8
import migrations.Migration8To9
import analytics.tracker.AnalyticsTracker

@Module
class AppProvidesModule(
    private val application: Application
) {
    @Singleton
    @Provides
    fun provideContext(): Context {
        return application
    }

    @Singleton
    @Provides
    fun provideApplication(): Application {
        return application
    }

    @Singleton
    @Provides
    fun providePianoCrushDatabase(): PianoCrushDatabase {
        // Room picks a chain from the listed migrations to bring an older piano_crush.db up to the
        // current schema; if no chain matches, opening fails, since no destructive fallback is set
        // here.
        val builder: RoomDatabase.Builder<PianoCrushDatabase> = Room
            .databaseBuilder(
                application.applicationContext,
                PianoCrushDatabase::class.java, "piano_crush.db"
            )
            .addMigrations(
                Migration2To3(),
                Migration3To4(),
                Migration4To5(),
                Migration5To6(),
                Migration6To7(),
                Migration7To8(),
                Migration8To9()
            )

        return builder.build()
    }

    @Singleton
    @Provides
    fun provideFilesRepository(
        assetPathRepository: SongMetadata,
        isFilesIntegrityEnabled: ConsentCheckUseCase
    ): SongFileStore {
        // The store roots its files in the app's private internal files directory, which is passed
        // as a path string.
        val filesDir = application.filesDir.path
        return ResourceFileRepository(
            filesDir,
            assetPathRepository,
            isFilesIntegrityEnabled
        )
    }

    @Provides
    fun providePurchaseStore(
        purchaseAnalyst: MediationListener
    ): AnalyticsTracker {

        // Wraps the MediationListener in ProductAnalyticsAdapter, then FirebaseIdentityReporter,
        // then TrackingIdEventForwarder; without @Singleton, each injection gets a new chain.
        return TrackingIdEventForwarder(
            FirebaseIdentityReporter(
                application,
                ProductAnalyticsAdapter(purchaseAnalyst)
            )
        )
    }
}
