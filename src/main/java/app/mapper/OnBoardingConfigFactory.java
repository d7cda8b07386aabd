/*
 * Each get call returns a new TaskStateEntityMapper; getInstance returns one factory instance,
 * created when its nested holder class is first accessed.
 */
package app.mapper;

import javax.inject.Provider;

public final class OnBoardingConfigFactory implements Provider {

    @Override
    public Object get() {
        return new TaskStateEntityMapper();
    }

    public static OnBoardingConfigFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {

        private static final OnBoardingConfigFactory INSTANCE = new OnBoardingConfigFactory();
    }
}
