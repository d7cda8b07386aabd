/*
 * Converts between dp and pixels and reads the screen size from a context's display metrics. Each
 * method falls back to the app-wide context from AppComponent when it is given null.
 */
package app.image.util;

import android.content.Context;
import android.util.DisplayMetrics;

import app.di.AppComponent;

public class ScreenUtils {
    public ScreenUtils() {
    }

    /**
     * 将dp值转换为px值，保证尺寸大小不变
     */
    public static float dpToPx(Context context, float dp) {
        if(context == null) {
            context = AppComponent.getInstance().getContextHolder().getContext();
        }
        // The result stays a float, so the added 0.5 only rounds once a caller truncates it:
        // density 2.75 and 10 dp give 28.0, which truncates to 28.
        float density = getDensity(context);
        // 加 0.5 便于取整时四舍五入
        return density * dp + 0.5f;
    }

    public static int getScreenWidth(Context context) {
        if(context == null) {
            context = AppComponent.getInstance().getContextHolder().getContext();
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        if(context == null) {
            context = AppComponent.getInstance().getContextHolder().getContext();
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int pxToDp(Context context, float px) {
        if(context == null) {
            context = AppComponent.getInstance().getContextHolder().getContext();
        }

        float dpi = getDensity(context);
        // A zero or negative density would divide by zero or flip the sign, so it is treated as 1.
        if (dpi <= 0.0f) {
            dpi = 1.0f;
        }
        // Rounds half up for positive input: 45 px at density 2 gives 22.5 + 0.5 = 23.
        return (int) (px / dpi + 0.5f);
    }

    public static float dpToPxExact(Context context, float dp) {
        if(context == null) {
            context = AppComponent.getInstance().getContextHolder().getContext();
        }
        float density = getDensity(context);
        // No rounding offset, unlike dpToPx: 10 dp at density 2.75 gives 27.5.
        return dp * density;
    }

    private static float getDensity(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.density;
    }
}
