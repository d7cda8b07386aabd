/*
 * Callable wrapper whose real implementation is set after construction, with an optional flag that
 * records each result.
 */
package app.functional;

import java.util.concurrent.Callable;

public class MemoizedCallable<O> implements Callable<O> {

    /**
     * Volatile, so a callable set on one thread is seen by threads calling call.
     */
    private volatile Callable<O> callable;
    private boolean memoize;
    private O result;

    private MemoizedCallable() {
        this.memoize = false;
    }

    public static <O> MemoizedCallable<O> memoized() {
        MemoizedCallable<O> func = new MemoizedCallable<>();
        func.memoize = true;
        return func;
    }

    public void setCallable(Callable<O> callable) {
        this.callable = callable;
    }

    @Override
    public O call() {
        if (callable == null) {
            throw new IllegalStateException("WrappedFunction doesn't have impl");
        }
        try {
            O result_ = callable.call();
            if (memoize) {
                this.result = result_;
            }
            return result_;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
