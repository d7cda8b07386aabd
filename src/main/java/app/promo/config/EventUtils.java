package app.promo.config;

import com.applovin.mediation.MaxAdFormat;

public final class EventUtils {

    /** Создать событие для указанного типа */
    public static PromoConfig createEvent(final int eventType) {
        // Any unknown type throws here through eventName. The params argument is
        // always null.
        return PromoConfig.create(eventName(eventType), null);
    }

    /** Имя события с учётом типа */
    public static String eventName(final int eventType) {
        // Only codes 1 to 12 have names. Any other code reaches throw null, which throws a
        // NullPointerException.
        switch (eventType) {
            case 1:
                return "onPushScreen";
            case 2:
                return "onPopScreen";
            case 3:
                return "onMainScreen";
            case 4:
                return "onSettingsScreen";
            case 5:
                return "onLaunch";
            case 6:
                return "onEnterForeground";
            case 7:
                return "onEnterBackground";
            case 8:
                return "onMoreScreen";
            case 9:
                return "onRecordSaved";
            case 10:
                return "onDay";
            case 11:
                return "onSession";
            case 12:
                return "onScreenTransition";
            default:
                throw null;
        }
    }

    /** Маштабировать относительно точки {@code pivot} с коэффициентом {@code scale} */
    public static float scaleOffset(final float value, final float pivot, final float scale, final float offset) {
        // For example, value 10, pivot 4, scale 2 and offset 1 give (10 - 4) * 2 + 1 = 13.
        return (value - pivot) * scale + offset;
    }

    /** добавить label формата рекламы */
    public static void appendLabel(final MaxAdFormat maxAdFormat, final StringBuilder buffer, String prefix) {
        // The format label is written first and the prefix argument after it.
        buffer.append(maxAdFormat.getLabel());
        buffer.append(prefix);
    }
}
