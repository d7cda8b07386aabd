package app.ui.onboarding

import app.di.ScreenComponent

interface PurchaseHost {
    /**
     * Implementers hand back a ScreenComponent through this property.
     */
    val componentLazy: ScreenComponent
}
