/*
 * Concrete activity that builds its GameComponent lazily from the application's app component,
 * passing itself to the builder. It then injects itself through that same cached component
 * instance.
 */
package com.dradario.piano

import app.di.GameComponent
import com.dradario.AndroidApplication

class GoogleActivity : BaseActivity<GameComponent>() {

    private val activitySubComponentLazy: Lazy<GameComponent> = lazy {
        val component = (this@GoogleActivity.application as AndroidApplication)
            .appComponent
            .gameComponentBuilder()

        component.activity(this@GoogleActivity)
        component.build()
    }

    override val activitySubComponent: GameComponent
        get() = activitySubComponentLazy.value

    override fun injectDependencies() {
        activitySubComponentLazy.value.inject(this@GoogleActivity)
    }
}
