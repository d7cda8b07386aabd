/*
 * Start and stop contract that also reports whether it is active and its PromoEvent state.
 */
package playback;

import campaign.strategies.PromoEvent;

public interface Playable {
   void start();

   boolean isActive();

   PromoEvent getState();

   void stop();
}
