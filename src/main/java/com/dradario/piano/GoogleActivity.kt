package com.dradario.piano

import app.di.GameComponent
import com.dradario.AndroidApplication

class GoogleActivity : BaseActivity<GameComponent>() {

    /**
     * Built lazily on first use, once application is available. Injection and
     * getActivitySubComponent then share one instance.
     */
    private val activitySubComponent: Lazy<GameComponent> = lazy {
        val component = (this@GoogleActivity.application as AndroidApplication)
            .appComponent()
            .gameComponentBuilder()

        component.activity(this@GoogleActivity)
        component.build()
    }

    override fun getActivitySubComponent(): GameComponent {
        return activitySubComponent.value
    }

    override fun injectDependencies() {
        activitySubComponent.value.inject(this@GoogleActivity)
    }
}
