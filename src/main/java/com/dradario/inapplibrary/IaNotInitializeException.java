/*
 * Unchecked in-app library exception for use before initialization, and a null message is
 * rejected.
 */
package com.dradario.inapplibrary;

import kotlin.jvm.internal.Intrinsics;

public class IaNotInitializeException extends IaException {

    public IaNotInitializeException() {
    }

    public IaNotInitializeException(String str) {
        super(str);
        Intrinsics.checkParameterIsNotNull(str, "message");
    }
}
