/*
 * Holder-based singleton factory; only the factory is shared, since each get call returns a new
 * OnBoardingAudioPackMapper.
 */
package app.onboarding.mapping;

public final class SingletonProvider implements dagger.internal.Factory {

    public static SingletonProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new OnBoardingAudioPackMapper();
    }

    /**
     * INSTANCE is created once, when getInstance first loads this class.
     */
    private static final class InstanceHolder {

        private static final SingletonProvider INSTANCE = new SingletonProvider();
    }
}
