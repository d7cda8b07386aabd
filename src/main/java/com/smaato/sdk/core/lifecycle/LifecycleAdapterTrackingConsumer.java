/*
 * Routes one accept argument to one of several callbacks chosen by a fixed case index, so a single
 * Consumer class can stand in for many. Index 0 passes a lifecycle observer to
 * LifecycleAdapter.notifyPause, indices 1 to 4 reach a rewarded listener, an MRAID interactor and
 * two VAST builders, and every other index sets a Tracking URL.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;

public final class LifecycleAdapterTrackingConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public LifecycleAdapterTrackingConsumer(Object object, int n) {
        this.caseIndex = n;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        // Both the target and the argument are cast per case, so a mismatched pair throws
        // ClassCastException before the call; index 9, for example, lands in default.
        switch (this.caseIndex) {
            default: {
                ((Tracking.Builder)this.target).setUrl((String)object);
                return;
            }
            case 4: {
                ((MediaFile.Builder)this.target).setFileSize((Integer)object);
                return;
            }
            case 3: {
                ((AdParameters.Builder)this.target).setXmlEncoded((Boolean)object);
                return;
            }
            case 2: {
                ((MraidInteractor)this.target).handleExpand((String)object);
                return;
            }
            case 1: {
                ((EventListener)this.target).onAdTTLExpired((RewardedInterstitialAd)object);
                return;
            }
            case 0: 
        }
        LifecycleAdapter.notifyPause((LifecycleAdapter)this.target, (Lifecycle.Observer)object);
    }
}
