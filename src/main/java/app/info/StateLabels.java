/*
 * Maps state code 1 to "started" and 2 to "finished".
 */
package app.info;

public final class StateLabels {
   public static final String stateLabel(int state) {
      String label;
      switch(state) {
      case 1:
         label = "started";
         break;
      case 2:
         label = "finished";
         break;
      default:
         // Any other code throws NullPointerException, because throwing null does so.
         throw null;
      }

      return label;
   }
}
