/*
 * Dispatches each accept argument to one call chosen by the case index given at construction,
 * casting both the stored target and the argument to that call's types. Index 0 notifies an
 * ActivityLifecycle observer of destroy, 1 registers a viewability plugin on a DI registry, 2
 * reports a placement type to an MRAID callback, 3 to 5 set fields on VAST builders, and any other
 * index binds a view to a VAST element presenter.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class LifecycleViewabilityConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public LifecycleViewabilityConsumer(Object object, int n) {
        this.caseIndex = n;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        // Case 0 has no body and leaves the switch, so only index 0 reaches the destroy
        // notification below; unlisted values such as 6 take default.
        switch (this.caseIndex) {
            default: {
                VastElementPresenterImpl.bindView((VastElementPresenterImpl)this.target, (VastElementView)object);
                return;
            }
            case 5: {
                ((Wrapper.Builder)this.target).setAllowMultipleAds((Boolean)object);
                return;
            }
            case 4: {
                ((StaticResource.Builder)this.target).setCreativeType((StaticResource.CreativeType)object);
                return;
            }
            case 3: {
                ((Advertiser.Builder)this.target).setName((String)object);
                return;
            }
            case 2: {
                MraidInteractor.notifyPlacementType((PlacementType)this.target, (MraidInteractor.Callback)object);
                return;
            }
            case 1: {
                DiOMLayer.registerPlugin((DiRegistry)this.target, (ViewabilityPlugin)object);
                return;
            }
            case 0: 
        }
        ActivityLifecycle.notifyDestroy((ActivityLifecycle)this.target, (Lifecycle.Observer)object);
    }
}
