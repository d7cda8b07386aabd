/*
 * Base PromoContainer that reads what it reports from a PromoBundle once, in the constructor. The
 * campaign's data supplies the id, the priority (its cardinality) and the target-user filter, and
 * the bundle supplies the banner and card lists. An extras map is built from the campaign slug
 * plus, for LanviTecCampaign campaigns, the id query parameter of their URL. The getters only
 * return these stored values, so id and priority stay fixed after construction.
 */
package app.promo.model;

import android.net.UrlQuerySanitizer;

import com.dradario.custompromos.promos.promo.PromoType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.analytics.event2.EventReporter;
import app.model.DataHolder;
import app.model.SubscriptionFilter;
import campaign.LanviTecCampaign;
import playback.Playable;

public abstract class AbstractPromo implements PromoContainer {
    private final PromoType type;
    private final PromoBundle bundle;
    private final String slug;
    private final List<EventReporter> promos;
    private final List<Playable> offers;
    private final int priority;
    /**
     * Because it is a LinkedHashMap, campaign_slug always comes first and recipient_app, when
     * present, second.
     */
    private final Map<String, String> parameters;
    private final SubscriptionFilter promoInfo;

    @Override
    public Map<String, String> getExtras() {
        return this.parameters;
    }

    @Override
    public SubscriptionFilter getPromoInfo() {
        return this.promoInfo;
    }

    @Override
    public int getPriority() {
        return this.priority;
    }

    @Override
    public List<Playable> getCards() {
        return this.offers;
    }

    @Override
    public String getPromoId() {
        return this.slug;
    }

    @Override
    public PromoType getPromoType() {
        return this.type;
    }

    private final DataHolder getCampaign() {
        return this.bundle.getCampaign();
    }

    @NotNull
    @Override
    public List<EventReporter> getBanners() {
        return this.promos;
    }

    public AbstractPromo(PromoType type, PromoBundle bundle) {
        super();
        this.type = type;
        // Must be assigned before the getCampaign calls below, which read it.
        this.bundle = bundle;
        this.slug = this.getCampaign().getData().getId();
        // These are the bundle's own list objects, so changes to them show through getBanners and
        // getCards.
        this.promos = this.bundle.getPromos();
        this.offers = this.bundle.getOffers();
        this.priority = this.getCampaign().getData().getCardinality();
        DataHolder campaign = this.getCampaign();
        Map<String, String> map = new LinkedHashMap<>();
        map.put("campaign_slug", campaign.getData().getSlug());
        String url = null;
        if (campaign instanceof LanviTecCampaign) {
            String url2 = ((LanviTecCampaign) campaign).getUrl();
            // Reads the id query parameter: a URL ending in ?id=abc gives abc. When the URL has no
            // id parameter, getValue returns null and recipient_app is left out of the map.
            url = new UrlQuerySanitizer(url2).getValue("id");
        }
        if (url != null) {
            map.put("recipient_app", url);
        }
        this.parameters = map;
        this.promoInfo = this.getCampaign().getData().getTargetUsers();
    }
}
