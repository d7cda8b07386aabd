/*
 * Contract for any object able to supply the AppDependencies.
 */
package app.config5;

public interface AppDependenciesProvider {

    AppDependencies getAppDependencies();

}
