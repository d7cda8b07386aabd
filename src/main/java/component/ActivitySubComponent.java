package component;

/**
 * The activity's component as CommonActivity holds it; MainActivityComponent extends it, and
 * fragments cast it to that to reach their injectors.
 */
public interface ActivitySubComponent {

    app.di.InjectedFragmentInjector.Builder injectedFragmentComponentBuilder();
}
