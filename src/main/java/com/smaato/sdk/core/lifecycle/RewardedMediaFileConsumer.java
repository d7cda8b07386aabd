/*
 * Dispatches an accept argument to one of five calls by the index fixed at construction: 0 hands a
 * lifecycle observer to AndroidXLifecycle.notifyPause, 1 reports a reward to a rewarded listener,
 * 2 has an MRAID interactor handle a URL open, 3 sets a media file's API framework, and any other
 * index sets a tracking offset.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;

public final class RewardedMediaFileConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public RewardedMediaFileConsumer(Object object, int n) {
        this.caseIndex = n;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        // Index 4 has no case, so it takes default like any other unlisted value.
        switch (this.caseIndex) {
            default: {
                ((Tracking.Builder)this.target).setOffset((String)object);
                return;
            }
            case 3: {
                ((MediaFile.Builder)this.target).setApiFramework((String)object);
                return;
            }
            case 2: {
                ((MraidInteractor)this.target).handleUrlOpen((String)object);
                return;
            }
            case 1: {
                ((EventListener)this.target).onAdReward((RewardedInterstitialAd)object);
                return;
            }
            case 0: 
        }
        AndroidXLifecycle.notifyPause((AndroidXLifecycle)this.target, (Lifecycle.Observer)object);
    }
}
