/*
 * Builds the app's dependency component once, on first access, from AppComponent's builder with
 * AppProvidesModule over this application, and injects this application into it from
 * initAnrDetector.
 */
package com.dradario

import app.di.AppComponent
import app.di.DailyComponent
import app.di2.AppProvidesModule

class AndroidApplication : BaseApplication<DailyComponent>() {
    override val appComponent: DailyComponent
        get() = componentLazy.value

    override fun initAnrDetector() {
        appComponent.inject(this)
    }

    private val componentLazy = lazy {
        val builder = AppComponent.builder()
        builder.module(AppProvidesModule(this))
        builder.build()
    }
}
