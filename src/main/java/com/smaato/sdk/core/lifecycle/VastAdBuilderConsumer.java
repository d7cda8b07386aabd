/*
 * Chooses, by the index stored at construction, which setter or notifier receives each accept
 * argument: index 0 passes a lifecycle observer to ActivityLifecycle.notifyCreate, 1 to 3 set an
 * advertiser id, an inline description and verification parameters, and any other index sets a
 * wrapper's follow-additional-wrappers flag.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.model.Wrapper;

public final class VastAdBuilderConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public VastAdBuilderConsumer(Object object, int n) {
        this.caseIndex = n;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        // The argument's runtime type must match the selected case, for example a Boolean for
        // default and a String for 1 to 3, or the cast throws ClassCastException.
        switch (this.caseIndex) {
            default: {
                ((Wrapper.Builder)this.target).setFollowAdditionalWrappers((Boolean)object);
                return;
            }
            case 3: {
                ((Verification.Builder)this.target).setVerificationParameters((String)object);
                return;
            }
            case 2: {
                ((InLine.Builder)this.target).setDescription((String)object);
                return;
            }
            case 1: {
                ((Advertiser.Builder)this.target).setId((String)object);
                return;
            }
            case 0: 
        }
        ActivityLifecycle.notifyCreate((ActivityLifecycle)this.target, (Lifecycle.Observer)object);
    }
}
