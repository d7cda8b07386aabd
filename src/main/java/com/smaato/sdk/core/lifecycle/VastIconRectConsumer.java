/*
 * Picks one of seven calls for each accept argument using the index fixed at construction. Index 0
 * notifies an ActivityLifecycle observer of resume, 1 passes a Throwable to the interstitial view
 * model's onErrorReceived, 2 reports a current-position Rect to an MRAID callback, 3 to 5 set a
 * creative ad id, an icon height and a media minimum bitrate, and any other index forwards a
 * VastElementException to the presenter's onError.
 */
package com.smaato.sdk.core.lifecycle;

import android.graphics.Rect;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

public final class VastIconRectConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public VastIconRectConsumer(Object object, int n) {
        this.caseIndex = n;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        // The cast on the argument runs before the call, so an argument of the wrong type throws
        // ClassCastException and the target is never invoked.
        switch (this.caseIndex) {
            default: {
                ((VastElementPresenterImpl)this.target).onError((VastElementException)object);
                return;
            }
            case 5: {
                ((MediaFile.Builder)this.target).setMinBitrate((Integer)object);
                return;
            }
            case 4: {
                ((Icon.Builder)this.target).setHeight((Float)object);
                return;
            }
            case 3: {
                ((Creative.Builder)this.target).setAdId((String)object);
                return;
            }
            case 2: {
                MraidInteractor.notifyCurrentPosition((Rect)this.target, (MraidInteractor.Callback)object);
                return;
            }
            case 1: {
                InterstitialAdBaseViewModel.onErrorReceived((InterstitialAdBaseViewModel)this.target, (Throwable)object);
                return;
            }
            case 0: 
        }
        ActivityLifecycle.notifyResume((ActivityLifecycle)this.target, (Lifecycle.Observer)object);
    }
}
