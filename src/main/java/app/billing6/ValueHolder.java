package app.billing6;

/**
 * Abstraction over holding a value.
 */
public interface ValueHolder<ValueT> {

  /**
   * Returns the current value.
   */
  public ValueT getValue();

  /**
   * Companion is a single shared instance of a class with no members.
   */
  CompanionObject Companion = CompanionObject.instance;

  public static final class CompanionObject{
    public static final CompanionObject instance = new CompanionObject();
    private CompanionObject(){
    }
  }
}
