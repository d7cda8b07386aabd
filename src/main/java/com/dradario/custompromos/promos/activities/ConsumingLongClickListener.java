package com.dradario.custompromos.promos.activities;

import android.view.View;

// Consumes every long click so that it has no further effect.
final class ConsumingLongClickListener implements View.OnLongClickListener {
    public static final ConsumingLongClickListener INSTANCE = new ConsumingLongClickListener();

    ConsumingLongClickListener() {
    }

    public final boolean onLongClick(View view) {
        // Returning true marks the long click as handled, so no context menu or default long-press
        // action follows.
        return true;
    }
}
