/*
 * Maps purchase element codes to key strings and fills a builder with a code and message.
 */
package app.purchase3;

import app.util.g_2;

public final class PurchaseElements {

    /**
     * Codes 1 to 3 map to keys; any other code throws NullPointerException.
     */
    public static String elementKey(int element) {
        if (element == 1) return "title";
        if (element == 2) return "purchase_text";
        if (element == 3) return "button";
        throw null;
    }

    /**
     * Hands the code and then the message to the builder before calling a() to produce the result.
     */
    public static g_2 buildElement(
            g_2.a_2 builder,
            int code,
            String message
    ) {
        builder.c(code);
        builder.b(message);
        return builder.a();
    }
}
