/*
 * Forwards an accept argument to one of two static notifiers picked by the index fixed at
 * construction: index 0 sends a lifecycle observer to ActivityLifecycle.notifyPause, and any other
 * index, for example 1 or -1, sends an MRAID callback with the stored orientation properties.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class LifecycleOrientationConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public LifecycleOrientationConsumer(Object object, int n) {
        this.caseIndex = n;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        switch (this.caseIndex) {
            default: {
                MraidInteractor.notifyOrientationProperties((MraidOrientationProperties)this.target, (MraidInteractor.Callback)object);
                return;
            }
            case 0: 
        }
        ActivityLifecycle.notifyPause((ActivityLifecycle)this.target, (Lifecycle.Observer)object);
    }
}
