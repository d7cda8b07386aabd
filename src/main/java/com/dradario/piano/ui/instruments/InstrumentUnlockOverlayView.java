/*
 * Full-screen overlay that plays an instrument-unlock sequence over its inflated background, blur,
 * rays, message, icon and lock views. show binds the instrument, makes the overlay visible and
 * starts many animations at once; some steps chain a follow-up through
 * AnimationFactory.setEndAction or small Function0 classes. dismiss runs the closing animations
 * and hands its callback to the end-rays listener. All child views are reached through
 * findViewCached, which keeps them in a lazily created map.
 */
package com.dradario.piano.ui.instruments;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dradario.domain.core.model.Instrument;
import com.dradario.presentation.unlock.OnInstrumentClickListener;
import com.dradario.presentation.unlock.UnlockOverlay;
import com.dradario.piano.games.music.keyboard.R;
import com.dradario.piano.ui.util.AnimationFactory;
import com.dradario.piano.ui.util.ViewUtils;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class InstrumentUnlockOverlayView extends FrameLayout implements UnlockOverlay {
    public static final Companion Companion = new Companion(null);
    /**
     * Maps a view id to the View found for it; created on the first lookup, not in the
     * constructor.
     */
    private HashMap viewCache;

    /**
     * The end rays are only loaded here and not played; dismiss plays them later. The blur pulse,
     * message settle, icon settle and substrate burst each wait for the end of an earlier step.
     */
    @Override
    public void show(Instrument instrument) {
        ((UnlockingInstrumentView) findViewCached(R.id.unlockingInstrument)).setInstrument(instrument);
        ViewUtils.show((View) this);
        startBackgroundFade();
        startMessageAnimation();
        // Given to startBlurReveal, so the endless pulse begins after the reveal to 1.5 ends and
        // starts from that same 1.5 scale.
        final class BlurPulseAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                pulseBlur();
                return Unit.INSTANCE;
            }

            public final void pulseBlur() {
                startBlurPulse();
            }

            BlurPulseAction() {
                super(0);
            }
        }
        startBlurReveal(new BlurPulseAction());
        startRaysIntro();
        setRaysEndAnimation();
        startIconScale();
        startDescriptionFade();
        // Handed to startUnlockIcon, so the substrate burst runs only after the lock icon has
        // faded and the unlocked icon is set.
        final class SubstrateAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                animateSubstrate();
                return Unit.INSTANCE;
            }

            public final void animateSubstrate() {
                startLockSubstrateAnimation();
            }

            SubstrateAction() {
                super(0);
            }
        }
        startUnlockIcon(new SubstrateAction());
    }

    /**
     * The overlay is hidden when the background fade-out ends, while onEnd goes to the end-rays
     * listener. The two therefore complete independently. The substrate burst is replayed through
     * the same method that show uses.
     */
    @Override
    public void dismiss(Function0<Unit> onEnd) {
        final class HideAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                hideView();
                return Unit.INSTANCE;
            }

            public final void hideView() {
                ViewUtils.hide((View) InstrumentUnlockOverlayView.this);
            }

            HideAction() {
                super(0);
            }
        }
        startBackgroundFadeOut(new HideAction());
        startMessageFadeOut();
        startBlurShrink();
        stopRaysIntro();
        playRaysEnd(new CallbackForwarder(onEnd));
        startImageBounce();
        startLockSubstrateAnimation();
    }

    @Override
    public void hideImmediately() {
        ViewUtils.hide((View) this);
    }

    /**
     * Each call installs a new wrapper that replaces the earlier click listener on the instrument
     * view.
     */
    public final void setOnInstrumentClickListener(OnInstrumentClickListener instrumentClickListener) {
        ((UnlockingInstrumentView) findViewCached(R.id.unlockingInstrument))
                .setOnClickListener((View.OnClickListener) new InstrumentClickListener(instrumentClickListener));
    }

    private final void startBackgroundFade() {
        View view = findViewCached(R.id.unlockingBackground);
        // Fades from fully transparent to 90% opacity. Fill-after holds the background at 0.9, the
        // value that startBackgroundFadeOut begins from.
        AlphaAnimation animation = new AlphaAnimation(0.0F, 0.9F);
        animation.setDuration(1000);
        animation.setInterpolator((Interpolator) new AccelerateInterpolator());
        animation.setFillAfter(true);
        view.startAnimation((Animation) animation);
    }

    private final void startMessageAnimation() {
        TextView view = (TextView) findViewCached(R.id.unlockMessage);
        // The message fades in and grows from 1.0 to 1.2 as one set that shares an accelerating
        // interpolator. animation2 is chained on the set's end and scales it back from 1.2 to 1.0
        // over 200 ms.
        AlphaAnimation animation = AnimationFactory.alphaAnimation(200L, null, null, Long.valueOf(800L), null, 22, null);
        ScaleAnimation animation1 = AnimationFactory.scaleAnimation(1.0F, 1.2F, 200L, null, null,
                Long.valueOf(800L), null, 88, null);
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator((Interpolator) new AccelerateInterpolator());
        set.addAnimation((Animation) animation);
        set.addAnimation((Animation) animation1);
        ScaleAnimation animation2 = AnimationFactory.scaleAnimation(1.2F, 1.0F, 200L,
                (Interpolator) new AccelerateInterpolator(), Boolean.valueOf(true), null, null, 96, null);
        Animation animation3 = (Animation) set;
        AnimationFactory.setEndAction(animation3, new MessageScaleStarter(view, animation2));
        view.startAnimation(animation3);
    }

    private final void startBlurReveal(Function0<Unit> onEnd) {
        ((ImageView) findViewCached(R.id.unlockingBlur))
                .startAnimation((Animation) AnimationFactory.scaleAnimation(1.2F, 1.5F, 1000L,
                (Interpolator) new DecelerateInterpolator(), null, Long.valueOf(800L),
                onEnd, 16, null));
    }

    private final void startBlurPulse() {
        ScaleAnimation animation = AnimationFactory.scaleAnimation(1.5F, 1.3F, 1500L, null, null, null, null,
                120, null);
        // Repeat mode 2 is Animation.REVERSE and count -1 is Animation.INFINITE, so the blur
        // swings 1.5→1.3→1.5 every 3 s until another animation, such as startBlurShrink's,
        // replaces it.
        animation.setRepeatMode(2);
        animation.setRepeatCount(-1);
        ((ImageView) findViewCached(R.id.unlockingBlur))
                .startAnimation((Animation) animation);
    }

    private final void startRaysIntro() {
        LottieAnimationView view = (LottieAnimationView) findViewCached(R.id.unlockRaysStartPart);
        // A fresh flag is created on each show and shared with RaysStartListener, which narrows
        // playback on the first repeat only.
        Ref.BooleanRef repeated = new Ref.BooleanRef();
        repeated.element = false;
        ViewUtils.show((View) view);
        view.setAnimation(2131755014);
        view.b();
        view.a((Animator.AnimatorListener) new RaysStartListener(view, repeated));
    }

    private final void setRaysEndAnimation() {
        ((LottieAnimationView) findViewCached(R.id.unlockRaysEndPart))
                .setAnimation(2131755013);
    }

    private final void startIconScale() {
        ImageView view = (ImageView) findViewCached(R.id.image);
        // Grows the image to 1.2 over one second; the chained 150 ms step then settles it at 1.05,
        // the scale that startImageBounce starts from.
        ScaleAnimation animation = AnimationFactory.scaleAnimation(1.0F, 1.2F, 1000L,
                (Interpolator) new AccelerateInterpolator(), null, null, null,
                112, null);
        ScaleAnimation animation1 = AnimationFactory.scaleAnimation(1.2F, 1.05F, 150L,
                (Interpolator) new AccelerateInterpolator(), Boolean.valueOf(true), null, null, 96, null);
        Animation animation2 = (Animation) animation;
        AnimationFactory.setEndAction(animation2, new IconScaleStarter(view, animation1));
        view.startAnimation(animation2);
    }

    private final void startDescriptionFade() {
        AlphaAnimation animation = AnimationFactory.fadeAnimation(1000L, null, Boolean.valueOf(true), null, null, 26, null);
        ((TextView) findViewCached(R.id.lockDescription))
                .startAnimation((Animation) animation);
    }

    /**
     * The unlocked icon is set, and onUnlocked is run, only when the 800 ms lock-icon fade ends.
     */
    private final void startUnlockIcon(Function0<Unit> onUnlocked) {
        final class UnlockIconAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                showUnlockedIcon();
                return Unit.INSTANCE;
            }

            public final void showUnlockedIcon() {
                ((UnlockingInstrumentView) findViewCached(R.id.unlockingInstrument)).setUnlockedIcon();
                onUnlocked.invoke();
            }

            UnlockIconAction() {
                super(0);
            }
        }
        AlphaAnimation animation = AnimationFactory.fadeAnimation(800L,
                (Interpolator) new AccelerateInterpolator(), null, null, new UnlockIconAction(), 12, null);
        ((ImageView) findViewCached(R.id.lockIcon)).startAnimation((Animation) animation);
    }

    /**
     * Called from both show and dismiss. ViewUtils.show runs first because HideImageAction hid the
     * substrate after the previous burst. The set grows it 1.0→2.5 while fading it over one
     * second.
     */
    private final void startLockSubstrateAnimation() {
        ImageView view = (ImageView) findViewCached(R.id.lockIconSubstrate);
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator((Interpolator) new DecelerateInterpolator());
        set.addAnimation((Animation) AnimationFactory.scaleAnimation(1.0F, 2.5F, 1000L, null, null, null, null, 120, null));
        set.addAnimation((Animation) AnimationFactory.fadeAnimation(1000L, null, null, null, null, 30, null));
        Animation animation = (Animation) set;
        AnimationFactory.setEndAction(animation, new HideImageAction(view));
        ViewUtils.show((View) view);
        view.startAnimation(animation);
    }

    private final void startBackgroundFadeOut(Function0<Unit> onEnd) {
        View view = findViewCached(R.id.unlockingBackground);
        // A 150 ms step from 0.9 to full opacity runs first. Its end action starts the 500 ms
        // decelerating fade, and that fade's end action runs onEnd, so the hide comes roughly 650
        // ms after the call.
        AlphaAnimation animation = new AlphaAnimation(0.9F, 1.0F);
        animation.setDuration(150);
        AlphaAnimation animation1 = AnimationFactory.fadeAnimation(500L, (Interpolator) new DecelerateInterpolator(),
                Boolean.valueOf(true), null, null, 24, null);
        Animation animation2 = (Animation) animation;
        AnimationFactory.setEndAction(animation2, new BackgroundFadeStarter(view, animation1));
        AnimationFactory.setEndAction((Animation) animation1, new CallbackRunner(onEnd));
        view.startAnimation(animation2);
    }

    private final void startMessageFadeOut() {
        TextView view = (TextView) findViewCached(R.id.unlockMessage);
        // Scales the message 1.0→1.2 in 200 ms. The fade plus the 1.2→0.8 shrink are chained on
        // its end, and fill-after keeps that set's final state.
        ScaleAnimation animation = AnimationFactory.scaleAnimation(1.0F, 1.2F, 200L,
                (Interpolator) new AccelerateInterpolator(), null, null, null, 112, null);
        AlphaAnimation animation1 = AnimationFactory.fadeAnimation(200L, null, null, null, null, 30,
                null);
        ScaleAnimation animation2 = AnimationFactory.scaleAnimation(1.2F, 0.8F, 200L, null, null,
                null, null, 120, null);
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator((Interpolator) new AccelerateInterpolator());
        set.addAnimation((Animation) animation1);
        set.addAnimation((Animation) animation2);
        set.setFillAfter(true);
        Animation animation3 = (Animation) animation;
        AnimationFactory.setEndAction(animation3, new MessageFadeStarter(view, set));
        view.startAnimation(animation3);
    }

    /**
     * Replaces the running pulse, scaling from 1.5 down to 1.2, where the reveal began.
     */
    private final void startBlurShrink() {
        ((ImageView) findViewCached(R.id.unlockingBlur))
                .startAnimation((Animation) AnimationFactory.scaleAnimation(1.5F, 1.2F, 1000L,
                (Interpolator) new AccelerateInterpolator(), null, null, null,
                112, null));
    }

    /**
     * Runs before playRaysEnd in dismiss, so the intro view is hidden by the time the end rays are
     * shown.
     */
    private final void stopRaysIntro() {
        LottieAnimationView view = (LottieAnimationView) findViewCached(R.id.unlockRaysStartPart);
        view.d();
        ViewUtils.hide((View) view);
    }

    /**
     * RaysEndListener hides this view and then calls onEnd from onAnimationEnd.
     */
    private final void playRaysEnd(Function0<Unit> onEnd) {
        LottieAnimationView view = (LottieAnimationView) findViewCached(R.id.unlockRaysEndPart);
        ViewUtils.show((View) view);
        view.b();
        view.a((Animator.AnimatorListener) new RaysEndListener(view, onEnd));
    }

    private final void startImageBounce() {
        // Starts at 1.05, where the show-time settle left the image. It bounces to 1.2 in 150 ms,
        // then the chained 400 ms step returns it to 1.0.
        ImageView view = (ImageView) findViewCached(R.id.image);
        ScaleAnimation animation = AnimationFactory.scaleAnimation(1.05F, 1.2F, 150L,
                (Interpolator) new AccelerateInterpolator(), null, null, null,
                112, null);
        ScaleAnimation animation1 = AnimationFactory.scaleAnimation(1.2F, 1.0F, 400L,
                (Interpolator) new DecelerateInterpolator(), Boolean.valueOf(true), null, null, 96, null);
        Animation animation2 = (Animation) animation;
        AnimationFactory.setEndAction(animation2, new ImageScaleStarter(view, animation1));
        view.startAnimation(animation2);
    }

    public InstrumentUnlockOverlayView(Context context) {
        // Mask 6 sets both default bits, so attrs becomes null and defStyle becomes 0; the
        // two-argument form passes 4, which defaults only defStyle.
        this(context, null, 0, 6, null);
    }

    public InstrumentUnlockOverlayView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Uses default values for the arguments whose bits are set in mask.
    public InstrumentUnlockOverlayView(Context context, AttributeSet attrs, int defStyle, int mask,
            DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public InstrumentUnlockOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is inflated with this view as root, so findViewCached searches the overlay's
        // own children.
        inflate(context, 2131493022, this);
    }

    /**
     * Checks the map before calling findViewById. A null result is stored too, but get then
     * returns null again, so a missing id is searched anew on each call. For example, the first
     * lookup of R.id.image searches the tree, and later lookups return the stored view.
     */
    public View findViewCached(int id) {
        if(viewCache == null) viewCache = new HashMap();
        View view = (View)viewCache.get(id);
        if(view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Has no members; the static Companion field is built through the marker-taking constructor,
     * which delegates to the private one.
     */
    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
