/*
 * Sends each accept argument to one of eight calls, picked by the index fixed with the target at
 * construction. Index 0 notifies a LifecycleAdapter observer of resume, 1 passes a View to
 * ViewVisibilityObserver.observeView, 2 reports a loaded ad to a rewarded listener, 3 has an MRAID
 * interactor handle video playback, 4 to 6 set ad parameters, a media type and a universal ad id
 * registry, and any other index sets a wrapper's VAST ad tag URI.
 */
package com.smaato.sdk.core.lifecycle;

import android.view.View;

import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.Wrapper;

public final class VisibilityWrapperConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public VisibilityWrapperConsumer(Object object, int n) {
        this.caseIndex = n;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        // Because case 0 is empty and last, control leaves the switch only for index 0; every
        // other case returns after its single call.
        switch (this.caseIndex) {
            default: {
                ((Wrapper.Builder)this.target).setVastAdTagUri((String)object);
                return;
            }
            case 6: {
                ((UniversalAdId.Builder)this.target).setIdRegistry((String)object);
                return;
            }
            case 5: {
                ((MediaFile.Builder)this.target).setMediaType((String)object);
                return;
            }
            case 4: {
                ((AdParameters.Builder)this.target).setParameters((String)object);
                return;
            }
            case 3: {
                ((MraidInteractor)this.target).handlePlayVideo((String)object);
                return;
            }
            case 2: {
                ((EventListener)this.target).onAdLoaded((RewardedInterstitialAd)object);
                return;
            }
            case 1: {
                ViewVisibilityObserver.observeView((ViewVisibilityObserver)this.target, (View)object);
                return;
            }
            case 0: 
        }
        LifecycleAdapter.notifyResume((LifecycleAdapter)this.target, (Lifecycle.Observer)object);
    }
}
