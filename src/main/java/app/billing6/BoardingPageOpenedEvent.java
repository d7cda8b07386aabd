package app.billing6;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BoardingPageOpenedEvent extends AbstractEvent {

  private final int pageNumber;

  public final int getPageNumber() {
    return this.pageNumber;
  }

  public BoardingPageOpenedEvent(int pageNumber) {
    super(null);
    this.pageNumber = pageNumber;
  }

  @NonNull
  public String toString() {
    return "BoardingPageOpenedEvent(pageNumber=" + this.pageNumber + ")";
  }

  /**
   * The hash is the page number itself, so page 3 hashes to 3, in line with equals.
   */
  public int hashCode() {
    return this.pageNumber;
  }

  /**
   * Equal for the same reference or another BoardingPageOpenedEvent with the same page; null gives
   * false.
   */
  public boolean equals(@Nullable Object other) {
    if (this != other) {
      if (other instanceof BoardingPageOpenedEvent) {
        BoardingPageOpenedEvent event = (BoardingPageOpenedEvent)other;
        if (this.pageNumber == event.pageNumber) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
