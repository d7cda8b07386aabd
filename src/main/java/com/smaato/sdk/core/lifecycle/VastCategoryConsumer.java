/*
 * Sends each accept argument to one call picked by the case index given with the target. Index 0
 * notifies an AndroidXLifecycle observer of start, 1 has an MRAID interactor handle an
 * add-event-listener request, 2 passes an Integer with a StringBuilder target to appendInteger, 3
 * to 5 set a category authority and the companion and JavaScript resource API frameworks, and any
 * other index sets a wrapper's ad verifications list.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.List;

public final class VastCategoryConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public VastCategoryConsumer(Object object, int n) {
        this.caseIndex = n;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        // Cases 4 and 5 call same-named setters on different builders, so the index alone decides
        // which builder type the target must be.
        switch (this.caseIndex) {
            default: {
                ((Wrapper.Builder)this.target).setAdVerifications((List)object);
                return;
            }
            case 5: {
                ((JavaScriptResource.Builder)this.target).setApiFramework((String)object);
                return;
            }
            case 4: {
                ((Companion.Builder)this.target).setApiFramework((String)object);
                return;
            }
            case 3: {
                ((Category.Builder)this.target).setAuthority((String)object);
                return;
            }
            case 2: {
                RichMediaHtmlUtils.appendInteger((StringBuilder)this.target, (Integer)object);
                return;
            }
            case 1: {
                ((MraidInteractor)this.target).handleAddEventListener((String)object);
                return;
            }
            case 0: 
        }
        AndroidXLifecycle.notifyStart((AndroidXLifecycle)this.target, (Lifecycle.Observer)object);
    }
}
