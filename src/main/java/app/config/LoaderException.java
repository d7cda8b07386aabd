package app.config;

import androidx.core.app.p_2;

public class LoaderException extends Exception {

    /**
     * The message is built from both the response code and the body.
     */
    public LoaderException(String body, int code) {
        super(p_2.a("LoaderError: code: ", code, ", body: ", body));
    }
}
