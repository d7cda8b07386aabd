/*
 * Maps ad event codes 1 to 6 to lowercase event names.
 */
package app.valvabex;

public final class AdEventNames {

  public static String eventName(int eventId) {
    switch(eventId) {
      case 1:
        return "loaded";
      case 2:
        return "opened";
      case 3:
        return "closed";
      case 4:
        return "clicked";
      case 5:
        return "failed_to_show";
      case 6:
        return "failed_to_load";
      default:
        // Any other code reaches throw null, which raises a NullPointerException.
        throw null;
    }
  }

}
