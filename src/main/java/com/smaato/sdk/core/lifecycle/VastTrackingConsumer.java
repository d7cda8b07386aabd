/*
 * Maps the case index stored at construction to one of eight calls, each casting the target and
 * the accept argument to its own types. Index 0 notifies an AndroidXLifecycle observer of stop, 1
 * passes a listener to the rewarded click notification, 2 registers rich-media presenters on a DI
 * registry, 3 hands a Consumer and a Whatever target to notifyConsumer, 4 passes a Boolean with a
 * StringBuilder to appendBoolean, 5 and 6 set a companion id and an extension type, and any other
 * index sets a tracking event.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastEvent;

public final class VastTrackingConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public VastTrackingConsumer(Object object, int n) {
        this.caseIndex = n;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        switch (this.caseIndex) {
            default: {
                ((Tracking.Builder)this.target).setVastEvent((VastEvent)object);
                return;
            }
            case 6: {
                ((Extension.Builder)this.target).setType((String)object);
                return;
            }
            case 5: {
                ((Companion.Builder)this.target).setId((String)object);
                return;
            }
            case 4: {
                RichMediaHtmlUtils.appendBoolean((StringBuilder)this.target, (Boolean)object);
                return;
            }
            case 3: {
                // Here the argument is itself a Consumer, so any Consumer, including another
                // instance of a dispatcher like this one, can be passed through.
                MraidPresenterImpl.notifyConsumer((Whatever)this.target, (Consumer)object);
                return;
            }
            case 2: {
                RichMediaLightModuleInterface.registerPresenters((RichMediaLightModuleInterface)this.target, (DiRegistry)object);
                return;
            }
            case 1: {
                RewardedAdEventListenerNotifications.notifyClicked((RewardedAdEventListenerNotifications)this.target, (EventListener)object);
                return;
            }
            case 0: 
        }
        AndroidXLifecycle.notifyStop((AndroidXLifecycle)this.target, (Lifecycle.Observer)object);
    }
}
