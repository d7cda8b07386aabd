/*
 * Dispatches an accept argument by the index given at construction: 0 notifies an
 * AndroidXLifecycle observer of creation, 1 reports a resize Rect to an MRAID callback, and any
 * other index sets the verification vendor.
 */
package com.smaato.sdk.core.lifecycle;

import android.graphics.Rect;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Verification;

public final class VastVerificationRectConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public VastVerificationRectConsumer(Object object, int n) {
        this.caseIndex = n;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        // Only 0 and 1 are listed, so an index of 2 or more, or below 0, sets the vendor.
        switch (this.caseIndex) {
            default: {
                ((Verification.Builder)this.target).setVendor((String)object);
                return;
            }
            case 1: {
                MraidInteractor.notifyResizeRect((Rect)this.target, (MraidInteractor.Callback)object);
                return;
            }
            case 0: 
        }
        AndroidXLifecycle.notifyCreate((AndroidXLifecycle)this.target, (Lifecycle.Observer)object);
    }
}
