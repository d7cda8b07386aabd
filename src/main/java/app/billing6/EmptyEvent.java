package app.billing6;

/**
 * An Object that does not hold any data.
 * Used as a "no value" mark
 */
public final class EmptyEvent {
  public static final EmptyEvent instance = new EmptyEvent();

  /**
   * Private, so instance is the only EmptyEvent, and Object equality compares by reference.
   */
  private EmptyEvent(){
  }
}
