package app.songs2;

import app.catalog.SelectionHolder;

/**
 * A SelectionHolder that also reports whether it is enabled.
 */
public interface ConfigFlag extends SelectionHolder {

    boolean isEnabled();
}
