/*
 * Maps each ad placement to the lowercase name returned by getName, such as "rewarded" for
 * REWARDED_VIDEO.
 */
package ads.mediation;

public enum AdPlacement {
    BANNER("banner"),
    REWARDED_VIDEO("rewarded"),
    INTERSTITIAL("interstitial");

    private final String placementName;

    AdPlacement(String name) {
        this.placementName = name;
    }

    public final String getName() {
        return placementName;
    }
}
