/*
 * View contract switching an instrument screen between empty state and content.
 */
package com.dradario.piano.ui.instruments.base;

public interface InstrumentScreenView {
    void showEmptyState();

    void showContent();
}
