/*
 * Checked exception that carries only a message string, with no cause.
 */
package com.smaato.sdk.video.vast.parser;

class VastParseException extends Exception {

    VastParseException(String msg) {
        super(msg);
    }

}
