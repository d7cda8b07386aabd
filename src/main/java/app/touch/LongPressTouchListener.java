/*
 * Tells a still long press from a short press or a drag on an InteractViewContainer. Down records
 * time and position and calls the container's e; moving 10 dp on either axis marks the gesture
 * moved and calls f; release then returns false after a drag, calls b on the listener after 1500
 * ms, or otherwise calls f on the container.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;

import androidx.core.content.b_2;

import app.image.util.ScreenUtils;
import app.interact.InteractionListener;

public class LongPressTouchListener implements View.OnTouchListener {

    private InteractViewContainer container;
    private InteractionListener listener;
    /**
     * Gesture state reset on each ACTION_DOWN; once the 10 dp limit is crossed, moved stays true
     * until the next down.
     */
    private long downTime;
    private float downX;
    private float downY;
    private boolean moved;

    public LongPressTouchListener(InteractViewContainer interactViewContainer, InteractionListener interactionListener) {
        this.container = interactViewContainer;
        this.listener = interactionListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                moved = false;
                this.container.e();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                if (Math.abs(x - downX) >= ScreenUtils.dpToPx(b_2.a(), 10.0F)
                        || Math.abs(y - downY) >= ScreenUtils.dpToPx(b_2.a(), 10.0F)) {
                    moved = true;
                    container.f();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    return false;
                }

                // Example: release 1600 ms after down without a 10 dp move calls b; release after
                // 800 ms calls f. The listener must be an InteractViewContainer, since it is cast
                // before b.
                if (System.currentTimeMillis() - downTime >= 1500) {
                    //长按事件
                    if (this.listener != null) {
                        ((InteractViewContainer) this.listener).b();
                    }
                } else {
                    //短按事件
                    this.container.f();
                }
                break;
        }
        // Returning true consumes the event, so the view's own onTouchEvent does not run for it.
        return true;
    }
}
