/*
 * Dagger factory producing a FirebaseAnalyst from the application and from the consent value that
 * UserConsentResolver returns when get() runs, so consent is read on each call.
 */
package app.di4

import android.app.Application
import app.analytics.firebase.FirebaseAnalyst
import app.consent3.UserConsentResolver
import app.scene.ActorUtils
import dagger.internal.Factory
import javax.inject.Provider

class AnalystProvider(
    private val module: ActorUtils,
    private val applicationProvider: Provider<Application>,
    private val userConsentResolverProvider: Provider<UserConsentResolver>
) : Factory<FirebaseAnalyst> {

    override fun get(): FirebaseAnalyst = FirebaseAnalyst(
        applicationProvider.get(),
        userConsentResolverProvider.get().getConsent()
    )
}
