/*
 * Immutable value holding three level numbers: start, gift and current. equals, hashCode and
 * toString all use the same three fields in the same order, so two instances with equal numbers
 * are interchangeable as map keys or set members. No range or ordering between the numbers is
 * enforced.
 */
package progress;


public final class CompleteLevelsProgressData {
	
	private final int startLevelNumber;
	private final int giftLevelNumber;
	private final int currentLevelNumber;
	
	public CompleteLevelsProgressData(int startLevelNumber, int giftLevelNumber, int currentLevelNumber) {
		this.startLevelNumber = startLevelNumber;
		this.giftLevelNumber = giftLevelNumber;
		this.currentLevelNumber = currentLevelNumber;
	}
	
	public final int getCurrentLevelNumber() {
		return this.currentLevelNumber;
	}
	
	public final int getGiftLevelNumber() {
		return this.giftLevelNumber;
	}
	
	public final int getStartLevelNumber() {
		return this.startLevelNumber;
	}
	
	@Override
	public boolean equals(Object other) {
		// Identity short-circuits first; null and other types fail the instanceof check and return
		// false.
		if (this == other) {
			return true;
		} else if (!(other instanceof CompleteLevelsProgressData)) {
			return false;
		} else {
			CompleteLevelsProgressData that = (CompleteLevelsProgressData)other;
			if (this.startLevelNumber != that.startLevelNumber) {
				return false;
			} else if (this.giftLevelNumber != that.giftLevelNumber) {
				return false;
			} else {
				return this.currentLevelNumber == that.currentLevelNumber;
			}
		}
	}
	
	@Override
	public int hashCode() {
		// Standard 31-multiplier combination; for start 1, gift 5, current 3 it gives
		// (1*31+5)*31+3 = 1119, and large values wrap on int overflow without error.
		return (this.startLevelNumber * 31 + this.giftLevelNumber) * 31 + this.currentLevelNumber;
	}
	
	@Override
	public String toString() {
		// Produces text such as CompleteLevelsProgressData(startLevelNumber=1, giftLevelNumber=5,
		// currentLevelNumber=3).
		return "CompleteLevelsProgressData(startLevelNumber=" + this.startLevelNumber + ", giftLevelNumber=" + this.giftLevelNumber + ", currentLevelNumber=" + this.currentLevelNumber + ')';
	}
}
