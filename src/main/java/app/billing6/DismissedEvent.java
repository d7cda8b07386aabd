package app.billing6;

public final class DismissedEvent extends AbstractEvent {

  public static final DismissedEvent instance = new DismissedEvent();

  /**
   * Private, so instance is the only DismissedEvent that exists.
   */
  private DismissedEvent(){
    super(null);
  }
}
