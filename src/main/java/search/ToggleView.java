package search;

import app.selrovex.presenter.SelrovexContract;

/**
 * SelrovexView that can be expanded or collapsed through setExpanded.
 */
public interface ToggleView extends SelrovexContract.View {
    void setExpanded(boolean expanded);
}
