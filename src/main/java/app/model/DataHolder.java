package app.model;

/**
 * Shared base for configs that expose their CampaignData.
 */
public interface DataHolder {
    CampaignData getData();
}
