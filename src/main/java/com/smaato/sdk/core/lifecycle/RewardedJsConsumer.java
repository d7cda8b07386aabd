/*
 * Lets one Consumer class act as any of seven callbacks, chosen by the index passed with the
 * target at construction. Index 0 sends a lifecycle observer to LifecycleAdapter.notifyStart, 1
 * reports ad start to a rewarded listener, 2 calls MraidJsMethods.callWithName with a String
 * target, 3 hands a Whatever to the MRAID presenter, 4 and 5 set VAST builder strings, and any
 * other index sets the JavaScript resource's browser-optional value.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.JavaScriptResource;

public final class RewardedJsConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public RewardedJsConsumer(Object object, int n) {
        this.caseIndex = n;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        // Each case returns right after its call, so one call runs per accept; index 0 alone falls
        // out of the switch to the start notification.
        switch (this.caseIndex) {
            default: {
                ((JavaScriptResource.Builder)this.target).setBrowserOptional((String)object);
                return;
            }
            case 5: {
                ((Companion.Builder)this.target).setAdSlotID((String)object);
                return;
            }
            case 4: {
                ((Category.Builder)this.target).setCategoryCode((String)object);
                return;
            }
            case 3: {
                MraidPresenterImpl.handleEvent((MraidPresenterImpl)this.target, (Whatever)object);
                return;
            }
            case 2: {
                MraidJsMethods.callWithName((String)this.target, (BiConsumer)object);
                return;
            }
            case 1: {
                ((EventListener)this.target).onAdStarted((RewardedInterstitialAd)object);
                return;
            }
            case 0: 
        }
        LifecycleAdapter.notifyStart((LifecycleAdapter)this.target, (Lifecycle.Observer)object);
    }
}
