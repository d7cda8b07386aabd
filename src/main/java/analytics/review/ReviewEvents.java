/*
 * Maps the review-prompt event codes 1 to 3 to their analytics event names, and concatenates name
 * fragments into one event name.
 */
package analytics.review;

public final class ReviewEvents {

    public static String eventName(int eventType) {
        switch (eventType) {
            case 1:
                return "review_us_show";
            case 2:
                return "review_us_close";
            case 3:
                return "review_us_tap";

            default:
                throw null;
        }
    }

    /**
     * Joins the five parts with no separator between them; a null argument appears as the text
     * null.
     */
    public static String joinEventName(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }
}
