package app.navigation2;

import com.dradario.piano.android.navigator.CommonScreenNavigator;
import com.dradario.piano.domain.exception.Failure;

import app.either.Either;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import unlock.ResultBase;

/**
 * Methods that take a Continuation follow the Kotlin suspend convention. They return either the
 * Either result or the suspend marker. isShowing and canNavigate answer at once without
 * suspending.
 */
public interface ScreenNavigator {

    Object navigateTo(Screen2<?, ?> screen, ScreenPriority screenPriority,  Continuation<? super Either<? extends Failure, Unit>> continuation);

    Object navigateToAll(Screen2<?, ?>[] screensArr, Continuation<? super Either<? extends Failure, Unit>> continuation);

    Object replaceAll(Screen2<?, ?>[] screensArr, Continuation<? super Either<? extends Failure, Unit>> continuation);

    Object goBack(Screen2<?, ?> screen, Continuation<? super Either<? extends Failure, Unit>> continuation);

    Object replaceScreen(Screen2<?, ?> screen, ScreenPriority screenPriority, Continuation<? super Either<? extends Failure, Unit>> continuation);
    Object showAll(ScreenType screenType, Screen2<?, ?>[] screens, Continuation<? super Either<? extends Failure, Unit>> continuation);

    Object showScreen(ScreenType screenType, Screen2<?, ?> screen, Continuation<? super Either<? extends Failure, Unit>> continuation);

    Either<Failure, Boolean> isShowing(ScreenType screenType);

    Either<Failure, Boolean> canNavigate(ScreenType screenType);

    Object showDialog(ScreenType screenType, ResultBase dialog, Continuation<? super Either<? extends Failure, Unit>> continuation);

    Object openDialog(ResultBase dialog, Continuation<? super Either<? extends Failure, Unit>> continuation);

    Object dismissDialog(ResultBase dialog, Continuation<? super Either<? extends Failure, Unit>> continuation);

    final class NavigatorDefaults {

        /**
         * The screenPriority argument and obj are never read. Only the mask decides the priority
         * that is forwarded.
         */
        public static Object navigateToDefault(
            ScreenNavigator screenNavigator,
            Screen2<?, ?> screen,
            ScreenPriority screenPriority,
            Continuation<? super Either<? extends Failure, Unit>> continuation,
            int mask,
            Object obj) {
            // Only the default priority is forwarded, when bit 2 of the mask is set; otherwise null is passed
            ScreenPriority.DefaultPriority priority = (mask & 2) != 0 ? ScreenPriority.DefaultPriority.instance : null;
            // The call goes to replaceScreen. The cast throws ClassCastException when the
            // navigator is not a CommonScreenNavigator.
            return ((CommonScreenNavigator)screenNavigator).replaceScreen(screen, priority, continuation);
        }
    }
}
