/*
 * Immutable value holding one delay in milliseconds, with equality, hashing and text all derived
 * from that single field.
 */
package app.onboarding10;

public final class OnBoardingReturnNotificationTimerInfo {
   private final long notificationDelayMillis;

   public final long getNotificationDelayMillis() {
      return this.notificationDelayMillis;
   }

   /**
    * Yields a zero delay, the same value the masked constructor picks when bit 0 is set.
    */
   public OnBoardingReturnNotificationTimerInfo() {
      this.notificationDelayMillis = 0L;
   }

   // Bit 0 of the mask selects the default delay of zero instead of the given one.
   public OnBoardingReturnNotificationTimerInfo(long notificationDelayMillis, int defaultsMask) {
      // Example: (3000, 0) keeps 3000, while (3000, 1) or (3000, 3) gives 0, since only the lowest
      // bit is tested.
      this.notificationDelayMillis = (defaultsMask & 1) != 0 ? 0L : notificationDelayMillis;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof OnBoardingReturnNotificationTimerInfo) {
            OnBoardingReturnNotificationTimerInfo info = (OnBoardingReturnNotificationTimerInfo)other;
            if (this.notificationDelayMillis == info.notificationDelayMillis) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      long delay = this.notificationDelayMillis;
      // Folds the high 32 bits into the low ones, so 5000 hashes to 5000 and equal delays share a
      // hash.
      return (int)(delay ^ delay >>> 32);
   }

   @Override
   public String toString() {
      return "OnBoardingReturnNotificationTimerInfo(notificationDelayMillis=" + this.notificationDelayMillis + ")";
   }
}
