/*
 * Injects a MessageDialog into BaseInstrumentUnlockFragment by writing its errorViewDelegate field
 * directly.
 */
package com.dradario.piano.ui.instruments.base;

import ui.MessageDialog;

import instrument.model.InstrumentItem;

import app.instruments.BaseInstrumentsView;

import app.instruments.InstrumentsView;

/**
 * Holds no state; its type parameters repeat the fragment's bounds so the static method accepts
 * any generic form of that fragment.
 */
public final class InstrumentMembersInjector<InstrumentItemT extends InstrumentItem, ViewT extends InstrumentsView<InstrumentItemT>, PresenterT extends BaseInstrumentsView<ViewT>> {

    /**
     * Writes errorViewDelegate directly, so that field must stay accessible from this package.
     */
    public static <InstrumentItemT extends InstrumentItem, ViewT extends InstrumentsView<InstrumentItemT>, PresenterT extends BaseInstrumentsView<ViewT>> void injectTracker(BaseInstrumentUnlockFragment<InstrumentItemT, ViewT, PresenterT> instance, MessageDialog messageDialog) {
        instance.errorViewDelegate = messageDialog;
    }
}
