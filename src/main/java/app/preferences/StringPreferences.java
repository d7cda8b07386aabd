/*
 * Getter and setter pairs for a title string and a subtitle string.
 */
package app.preferences;

public interface StringPreferences {


  String getTitle();


  void setTitle(String value);


  String getSubtitle();


  void setSubtitle(String value);
}
