/*
 * Maps format codes 1 to 4 to MIME type strings; any other code throws a NullPointerException
 * through throw null.
 */
package app.image.util;

public final class MimeTypes {
    public static String getMimeType(int formatCode) {
        switch (formatCode) {
            case 1:
                return "text/html";
            case 2:
                return "text/css";
            case 3:
                return "application/x-javascript";
            case 4:
                return "image/*";
            default:
                throw null;
        }
    }
}
