/*
 * Narrows Presenter to views that also implement showContent, adding no methods.
 */
package app.mvp2;

public interface ViewPresenter<V extends FullView> extends Presenter<V> {

}
