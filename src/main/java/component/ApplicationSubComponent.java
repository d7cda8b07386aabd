package component;

/**
 * The application's component as CommonApplication holds it; AppInjector extends it.
 */
public interface ApplicationSubComponent {
}
