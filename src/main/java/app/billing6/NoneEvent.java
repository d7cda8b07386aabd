package app.billing6;

/**
 * NoneEvent is an event that does not convey data.
 */
public final class NoneEvent extends AbstractEvent {
  public static final NoneEvent instance = new NoneEvent();

  /**
   * Private, so instance is the only NoneEvent that exists.
   */
  private NoneEvent(){
    super(null);
  }
}
