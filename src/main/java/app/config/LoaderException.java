/*
 * Checked exception for a failed config load, carrying status code and body.
 */
package app.config;

public class LoaderException extends Exception {

    public LoaderException(String body, int code) {
        // For code 404 and body "x" the message is "LoaderError: code: 404, body: x".
        super("LoaderError: code: " + code + ", body: " + body);
    }
}
