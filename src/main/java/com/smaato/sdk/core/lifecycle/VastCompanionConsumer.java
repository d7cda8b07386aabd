/*
 * Turns one Consumer class into any of eight callbacks, chosen by the case index stored beside the
 * target. Index 0 notifies an ActivityLifecycle observer of stop, 1 passes a String and an
 * AtomicReference target to storeInReference, 2 registers native-ad dependencies on a DI registry,
 * 3 reports a default-position Rect to an MRAID callback, 4 to 6 set companion alt text, a static
 * resource URI and a wrapper fallback flag, and any other index attaches a player view to a VAST
 * video presenter.
 */
package com.smaato.sdk.core.lifecycle;

import android.graphics.Rect;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.SmaatoSdkInAppBidding;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import java.util.concurrent.atomic.AtomicReference;

public final class VastCompanionConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public VastCompanionConsumer(Object object, int n) {
        this.caseIndex = n;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        // With seven listed cases, only values from 0 to 6 avoid default; index 7 or -1 both
        // attach the player view.
        switch (this.caseIndex) {
            default: {
                VastVideoPlayerPresenter.attachPlayerView((VastVideoPlayerPresenter)this.target, (VastVideoAdPlayerView)object);
                return;
            }
            case 6: {
                ((Wrapper.Builder)this.target).setFallbackOnNoAd((Boolean)object);
                return;
            }
            case 5: {
                ((StaticResource.Builder)this.target).setUri((String)object);
                return;
            }
            case 4: {
                ((Companion.Builder)this.target).setAltText((String)object);
                return;
            }
            case 3: {
                MraidInteractor.notifyDefaultPosition((Rect)this.target, (MraidInteractor.Callback)object);
                return;
            }
            case 2: {
                NativeModuleInterface.registerDependencies((NativeModuleInterface)this.target, (DiRegistry)object);
                return;
            }
            case 1: {
                SmaatoSdkInAppBidding.storeInReference((AtomicReference)this.target, (String)object);
                return;
            }
            case 0: 
        }
        ActivityLifecycle.notifyStop((ActivityLifecycle)this.target, (Lifecycle.Observer)object);
    }
}
