/*
 * Activity-scoped graph whose builder inherits activity(FragmentActivity) and returns a
 * GameComponent from build().
 */
package app.di;

public interface GameComponent
        extends MainActivityComponent {

    interface Builder extends MainActivityComponent.ActivityBuilder {
        GameComponent build();
    }
}
