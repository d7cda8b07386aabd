package com.dradario.piano.ui.instruments.base;

import ui.MessageDialog;

import dagger.MembersInjector;
import instrument.model.InstrumentItem;

import app.instruments.InstrumentsPresenter;

import app.instruments.InstrumentsView;

/**
 * The type parameters mirror BaseInstrumentUnlockFragment, so one injector serves every item, view
 * and presenter combination.
 */
public final class InstrumentMembersInjector<InstrumentItemT extends InstrumentItem, ViewT extends InstrumentsView<InstrumentItemT>, PresenterT extends InstrumentsPresenter<ViewT>> implements MembersInjector<BaseInstrumentUnlockFragment<InstrumentItemT, ViewT, PresenterT>> {

    /**
     * Writes messageDialog directly, so that field must stay accessible from this package.
     */
    public static <InstrumentItemT extends InstrumentItem, ViewT extends InstrumentsView<InstrumentItemT>, PresenterT extends InstrumentsPresenter<ViewT>> void injectTracker(BaseInstrumentUnlockFragment<InstrumentItemT, ViewT, PresenterT> instance, MessageDialog messageDialog) {
        instance.messageDialog = messageDialog;
    }
}
