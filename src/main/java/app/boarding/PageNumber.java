/*
 * Wraps a page number that must be at least 1.
 */
package app.boarding;

// Number of the page.
public final class PageNumber {
  /**
   * @return page number starting from 1
   */
  private final int pageNumber;

  public final int getPageNumber() {
    return this.pageNumber;
  }

  public PageNumber(int pageNumber) {
    this.pageNumber = pageNumber;
    // Only positive values pass; 0 or -3 raise IllegalArgumentException, so no PageNumber below 1
    // can exist.
    boolean valid = pageNumber > 0;
    if (!valid) {
      String message = "Page numbers should be 1,2,3...N. Current value is " + pageNumber;
      throw new IllegalArgumentException(message);
    }
  }
}
