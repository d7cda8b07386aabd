package analytics.event;

/**
 * What an interstitial is loaded or shown for; its value names the screen or promo event.
 */
public interface AdvtRequest {

    String getValue();
}
