/*
 * Read and write access to a nullable Boolean enabled flag.
 */
package app.preferences;

public interface BooleanPreference {


  Boolean getEnabled();


  void setEnabled(Boolean value);
}
