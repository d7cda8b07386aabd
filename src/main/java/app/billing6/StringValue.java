/*
 * Marks a ValueHolder whose value is a String; Companion is a shared singleton with no members.
 */
package app.billing6;

public interface StringValue extends ValueHolder<String> {

  CompanionObject Companion = CompanionObject.instance;

  public static final class CompanionObject{
    public static final CompanionObject instance = new CompanionObject();
    private CompanionObject(){
    }
  }
}
