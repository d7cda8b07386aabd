/*
 * Stateless factory exposed as a holder-based singleton; the factory object is shared, but every
 * get call returns a new OnBoardingTypeMapper.
 */
package app.onboarding.mapping;

public final class OnBoardingTypeMapperProvider implements dagger.internal.Factory {

    public static OnBoardingTypeMapperProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new OnBoardingTypeMapper();
    }

    /**
     * JVM class initialisation creates INSTANCE once, on the first getInstance call.
     */
    private static final class InstanceHolder {

        private static final OnBoardingTypeMapperProvider INSTANCE = new OnBoardingTypeMapperProvider();
    }
}
