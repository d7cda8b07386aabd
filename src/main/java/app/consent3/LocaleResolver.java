package app.consent3;

import java.util.Locale;

/**
 * The locale that the app shows now, and its code as the content server names it ("en_US",
 * "zh-Hans"); the content stores compare it with the locale of their last sync.
 */
public interface LocaleResolver {
    Locale getCurrentLocale();

    String getLocaleCode();
}
