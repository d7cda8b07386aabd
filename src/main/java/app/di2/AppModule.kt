/*
 * Declares an empty Dagger module that several factories here take as their module.
 */
package app.di2

import dagger.Module

@Module
class AppModule {

    private companion object
}
