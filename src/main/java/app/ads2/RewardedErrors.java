/*
 * Maps rewarded-ad error codes 1, 2 and 3 to names; any other code gives the text "null".
 */
package app.ads2;

public final class RewardedErrors {

	public static String getErrorName(int i) {
		return i != 1 ? i != 2 ? i != 3 ? "null" : "REWARD_NOT_RECEIVED" : "REWARDED_SHOW_FAILED" : "REWARDED_LOAD_FAILED";
	}
}
