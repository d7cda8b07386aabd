package app.device.info;

/**
 * Supplies the user identifier as a string; implementations decide where it comes from.
 */
public interface UserIdProvider {

    String getUserId();

    /**
     * Hands the user id to the callback: at once when a provider is known, else as soon as one is.
     */
    static void requestId(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback) {
        UserIdProvider provider;
        synchronized (Known.pending) {
            provider = Known.provider;
            if (provider == null) {
                Known.pending.add(callback);
                return;
            }
        }
        callback.invoke(provider.getUserId());
    }

    /**
     * The provider that requestId answers from, and the requests that wait for it.
     */
    final class Known {
        private static UserIdProvider provider;
        private static final java.util.List<kotlin.jvm.functions.Function1<? super String, kotlin.Unit>> pending =
                new java.util.ArrayList<>();

        private Known() {
        }

        public static void set(UserIdProvider provider) {
            java.util.List<kotlin.jvm.functions.Function1<? super String, kotlin.Unit>> waiting;
            synchronized (pending) {
                Known.provider = provider;
                waiting = new java.util.ArrayList<>(pending);
                pending.clear();
            }
            for (kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback : waiting) {
                callback.invoke(provider.getUserId());
            }
        }
    }
}
