/*
 * Forwards each accept argument to one call chosen by the stored case index: 0 sends a lifecycle
 * observer to ActivityLifecycle.notifyStart, 1 passes the String target with an MRAID callback to
 * notifyWithString, 2 and 3 set a creative sequence and an icon width, and any other index sets a
 * media file bitrate.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class VastMediaBuilderConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    /**
     * The int is not range-checked, so any value is accepted here and out-of-range ones select the
     * bitrate setter at accept time.
     */
    public VastMediaBuilderConsumer(Object object, int n) {
        this.caseIndex = n;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        switch (this.caseIndex) {
            default: {
                ((MediaFile.Builder)this.target).setBitrate((Integer)object);
                return;
            }
            case 3: {
                ((Icon.Builder)this.target).setWidth((Float)object);
                return;
            }
            case 2: {
                ((Creative.Builder)this.target).setSequence((Integer)object);
                return;
            }
            case 1: {
                MraidInteractor.notifyWithString((String)this.target, (MraidInteractor.Callback)object);
                return;
            }
            case 0: 
        }
        ActivityLifecycle.notifyStart((ActivityLifecycle)this.target, (Lifecycle.Observer)object);
    }
}
