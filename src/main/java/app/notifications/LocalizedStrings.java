/*
 * Adds to StringResolver three id-based translation lookups, one of which takes an argument.
 */
package app.notifications;

import app.consent3.StringResolver;

public interface LocalizedStrings extends StringResolver {
    String translate(String id);

    String translateWithArg(String id, String arg);

    String translateKey(String id);
}
