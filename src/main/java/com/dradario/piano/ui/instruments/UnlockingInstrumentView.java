/*
 * Variant of the instrument card built with its own layout and an image-options object from
 * ViewUtils, with one extra action that switches the lock icon to the unlocked icon. It overrides
 * findViewCached with a second, separate cache, so every lookup the base class makes, in its
 * constructor and in bind, goes through this override.
 */
package com.dradario.piano.ui.instruments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dradario.piano.games.music.keyboard.R;
import com.dradario.piano.ui.utils.ViewUtils;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UnlockingInstrumentView extends InstrumentView {


    /**
     * Uses the same drawable id that getLockIconResource returns for an Unlocked instrument.
     */
    public final void setUnlockedIcon() {
        ((ImageView) findViewCached(R.id.lockIcon)).setImageResource(2131231025);
    }

    /**
     * The map is created on first use because the base constructor calls this method before this
     * class's own construction runs; viewCache2 has no initializer, so entries stored at that
     * point are kept.
     */
    @Override
    public View findViewCached(int id) {
        if (this.viewCache2 == null) {
            this.viewCache2 = new HashMap();
        }
        View view = (View) this.viewCache2.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache2.put(id, view);
        }
        return view;
    }

    public UnlockingInstrumentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, ViewUtils.createImageOptions(context, 2131231078), 2131493026, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public UnlockingInstrumentView(Context context) {
        // Mask 6 sets bits 2 and 4, so attributes default to null and style to 0.
        this(context, null, 0, 6, null);
    }

    public UnlockingInstrumentView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only the style, to 0.
        this(context, attributeSet, 0, 4, null);
    }

    // Bits of mask select the default value of the matching argument
    public UnlockingInstrumentView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private HashMap viewCache2;
}
