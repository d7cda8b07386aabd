/*
 * Immutable holder pairing a campaign with its EventReporter and Playable lists. The constructor
 * casts the wildcard lists to exact element types and stores them without copying, so the getters
 * return the caller's own list objects.
 */
package app.promo.model;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.analytics.event2.EventReporter;
import app.model.DataHolder;
import playback.Playable;

public final class PromoBundle {
    private final DataHolder campaign;
    private final List<EventReporter> promos;
    private final List<Playable> offers;

    public PromoBundle(DataHolder campaign, List<? extends EventReporter> promos, List<? extends Playable> offers) {
        super();
        this.campaign = campaign;
        this.promos = (List<EventReporter>) promos;
        this.offers = (List<Playable>) offers;
    }

    public final DataHolder getCampaign() {
        return this.campaign;
    }

    @NotNull
    public final List<EventReporter> getPromos() {
        return this.promos;
    }

    @NotNull
    public final List<Playable> getOffers() {
        return this.offers;
    }
}
