/*
 * Passes touches outside a dialog's content area to the dialog. onTouch tests the point against
 * the content view's rectangle shifted by the construction offset. Inside touches are left
 * unconsumed. Outside touches are copied, adjusted and handed to Dialog.onTouchEvent, and its
 * result is returned.
 */
package ui.dialog.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    private final int left;
    private final int top;
    private final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect offset) {
        this.dialog = dialog;
        this.left = offset.left;
        this.top = offset.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View view = v.findViewById(android.R.id.content);
        int idLeft = this.left + view.getLeft();
        int idRight = view.getWidth() + idLeft;
        int idTop = this.top + view.getTop();
        if (new RectF((float) idLeft, (float) idTop, (float) idRight, (float) (view.getHeight() + idTop)).contains(event.getX(), event.getY())) {
            return false;
        }
        MotionEvent event2 = MotionEvent.obtain(event);
        // ACTION_UP (1) becomes ACTION_OUTSIDE (4) on the copy only.
        if (event.getAction() == 1) {
            event2.setAction(4);
        }
        // Below API 28, every copy becomes ACTION_DOWN (0) at a point more than the window touch
        // slop beyond the top-left corner, which overrides the change above.
        if (Build.VERSION.SDK_INT < 28) {
            event2.setAction(0);
            event2.setLocation((float) (-this.touchSlop) - 1.0f, (float) (-this.touchSlop) - 1.0f);
        }
        v.performClick();
        boolean handled = this.dialog.onTouchEvent(event2);
        event2.recycle();
        return handled;
    }
}
