/*
 * Subclasses supply onNext and onError, while onCompleted is fixed as a no-op.
 */
package com.dradario.custoppromos.helper;

import rx.c_2;

public abstract class Callback<T> implements c_2<T> {

    @Override
    public final void onCompleted() {
    }

}
