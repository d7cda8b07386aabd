package app.ui.onboarding;

import app.di.ScreenComponent;

public interface PurchaseHost {
    /**
     * Implementers hand back a ScreenComponent through this getter.
     */
    ScreenComponent getPurchaseDetails();
}
