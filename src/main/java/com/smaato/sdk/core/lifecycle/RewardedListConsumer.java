/*
 * Forwards the accept argument to one call selected by the case index set in the constructor.
 * Index 0 delivers a lifecycle observer to AndroidXLifecycle.notifyResume, 1 passes a listener to
 * the rewarded close notification, 2 registers rich-media factories on a DI registry, 3 passes a
 * String with a StringBuilder target to appendString, 4 sets a media file's aspect-ratio flag, and
 * any other index sets a wrapper's creatives list.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.List;

public final class RewardedListConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public RewardedListConsumer(Object object, int n) {
        this.caseIndex = n;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        switch (this.caseIndex) {
            default: {
                ((Wrapper.Builder)this.target).setCreatives((List)object);
                return;
            }
            case 4: {
                ((MediaFile.Builder)this.target).setMaintainAspectRatio((Boolean)object);
                return;
            }
            case 3: {
                // The StringBuilder is the instance's fixed target, so every accept with index 3
                // works on that same builder.
                RichMediaHtmlUtils.appendString((StringBuilder)this.target, (String)object);
                return;
            }
            case 2: {
                RichMediaLightModuleInterface.registerFactories((RichMediaLightModuleInterface)this.target, (DiRegistry)object);
                return;
            }
            case 1: {
                RewardedAdEventListenerNotifications.notifyClosed((RewardedAdEventListenerNotifications)this.target, (EventListener)object);
                return;
            }
            case 0: 
        }
        AndroidXLifecycle.notifyResume((AndroidXLifecycle)this.target, (Lifecycle.Observer)object);
    }
}
