package search;

import presenter.SelrovexView;

/**
 * SelrovexView that can be expanded or collapsed through setExpanded.
 */
public interface ToggleView extends SelrovexView {
    void setExpanded(boolean expanded);
}
