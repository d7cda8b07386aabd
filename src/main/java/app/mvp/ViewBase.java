package app.mvp;

/**
 * Marker for the presenters that view delegates bind to (see BaseViewDelegate.bindPresenter).
 */
public interface ViewBase {
}
