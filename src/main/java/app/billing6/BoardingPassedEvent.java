package app.billing6;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BoardingPassedEvent extends AbstractEvent {
  private final boolean withPurchase;

  public final boolean isWithPurchase() {
    return this.withPurchase;
  }

  public BoardingPassedEvent(boolean withPurchase) {
    super(null);
    this.withPurchase = withPurchase;
  }

  @NonNull
  public String toString() {
    return "BoardingPassedEvent(withPurchase=" + this.withPurchase + ")";
  }

  public int hashCode() {
    // true hashes to 1 and false to 0, in line with equals, which compares only withPurchase.
    int value = this.withPurchase ? 1 : 0;
    return value != 0 ? 1 : value;
  }

  /**
   * Equal for the same reference or another BoardingPassedEvent with the same flag; null and other
   * types give false.
   */
  public boolean equals(@Nullable Object other) {
    if(this != other) {
      if(other instanceof BoardingPassedEvent) {
        BoardingPassedEvent event = (BoardingPassedEvent)other;
        if(this.withPurchase == event.withPurchase) {
          return true;
        }
      }

      return false;
    }

    return true;
  }
}
