/*
 * Unchecked base exception for the in-app library, and a null message is rejected.
 */
package com.dradario.inapplibrary;

import kotlin.jvm.internal.Intrinsics;

public class IaException extends RuntimeException {

    public IaException() {
    }

    public IaException(String str) {
        super(str);
        Intrinsics.checkParameterIsNotNull(str, "message");
    }
}
