/*
 * Enumerates the app's legal pages and external links, each holding a fixed URL string.
 */
package app.billing6;

import androidx.annotation.NonNull;

public enum LegalLink implements StringValue {
  PRIVACY_POLICY("http://company.example/privacy-policy/"),
  TERMS_OF_SERVICE("https://company.example/terms-of-service/"),
  DRADARIO_WEB_SITE("https://company.example/"),
  DRADARIO_GAMES_INSTAGRAM("https://www.instagram.com/examplestudio/");

  @NonNull
  private final String url;

  @NonNull
  public final String getUrl() {
    return this.url;
  }

  LegalLink(String url) {
    this.url = url;
  }

  /**
   * Serves StringValue callers the same URL that getUrl returns, so either accessor gives
   * identical text.
   */
  @NonNull
  @Override
  public String getValue() {
    return this.url;
  }
}
