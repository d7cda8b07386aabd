/*
 * The two reward kinds: an instrument or a daily gift.
 */
package rewards;

public enum RewardType {
    INSTRUMENT, DAILY_GIFT
}
