/*
 * Renders one instrument as a card: bind fills the lock icon, name, image and lock description
 * from an Instrument, and setProgress grows or shrinks the card, its elevation and the text fade
 * as a value from 0 to 1 changes. The constructor reads the card and elevation sizes from
 * resources, inflates the given layout into this frame, and sizes the image and name once from the
 * full card size. Child views are looked up through findViewCached, which remembers each lookup in
 * a map created on first use and shared by all helpers. The image comes from a bundled drawable
 * when one matches the instrument's image name, and otherwise from its URL through the supplied
 * request manager.
 */
package com.dradario.piano.ui.instruments;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.e.g;
import com.dradario.core.model.instrument.Instrument;
import com.dradario.core.model.instrument.InstrumentType;
import com.dradario.piano.android.utils.AppUtils;
import com.dradario.piano.games.music.keyboard.R;
import com.dradario.piano.ui.utils.AnimationFactory;
import com.dradario.piano.ui.utils.ViewUtils;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class InstrumentView extends FrameLayout {

    /**
     * Image loader handed to ViewUtils for both drawable and URL loads; it is null when the view
     * is built through InstrumentView(Context).
     */
    private final g requestManager;

    /**
     * Full-size card dimensions in pixels; setProgress scales them, and the image and name are
     * sized as fixed fractions of them.
     */
    private final int cardWidth;

    private final int cardHeight;

    /**
     * Elevation bounds in pixels; setProgress uses minElevation at progress 0 and maxElevation at
     * progress 1.
     */
    private final int maxElevation;

    private final int minElevation;

    /**
     * Looks a child up with findViewById only on a miss and stores the result. A null result is
     * stored too but reads back as null, so a missing view is searched for again on every call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * The card sizes must be read and the layout inflated before updateImageSize and
     * updateNameSize run, because both helpers derive widths from the card size and look up
     * children of the inflated layout.
     */
    public InstrumentView(Context context, g requestManager, int layoutId, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");

        this.requestManager = requestManager;

        cardWidth = context.getResources().getDimensionPixelSize(2131165404);
        cardHeight = context.getResources().getDimensionPixelSize(2131165403);
        maxElevation = getResources().getDimensionPixelSize(2131165401);
        minElevation = getResources().getDimensionPixelSize(2131165402);
        View.inflate(context, layoutId, this);
        updateImageSize();
        updateNameSize();
    }

    /**
     * Requires a non-null instrument; each helper writes its own child view, so the four calls do
     * not depend on one another's order.
     */
    public final void bind(Instrument instrument) {
        Intrinsics.checkParameterIsNotNull(instrument, "instrument");

        updateLockIcon(instrument);
        setName(instrument.getName());
        updateImage(instrument);
        updateLockDescription(instrument);
    }


    /**
     * Scale runs linearly from 0.81 at progress 0 to 1.0 at progress 1; for example 0.5 gives 0.81
     * + 0.095 = 0.905, so a 200 px card width becomes round(181.0) = 181 px. Nothing here clamps
     * progress.
     */
    public final void setProgress(float progress) {
        float scale = 0.81f + 0.19f * progress;
        CardView cardView = (CardView) findViewById(R.id.cardView);
        cardView.getLayoutParams().width = Math.round(cardWidth * scale);
        cardView.getLayoutParams().height = Math.round(cardHeight * scale);
        // Elevation moves linearly between the two bounds, so progress 0.5 lands halfway between
        // minElevation and maxElevation.
        cardView.setCardElevation(minElevation + (maxElevation - minElevation) * progress);
        ViewUtils.setScale(this, scale);
        AppCompatTextView name = (AppCompatTextView) findViewCached(R.id.name);
        Intrinsics.checkExpressionValueIsNotNull((Object) name, "name");
        // Name and lock description fade in step with progress: fully transparent at 0, fully
        // opaque at 1.
        name.setAlpha(progress);
        TextView lockDescription = (TextView) findViewCached(R.id.lockDescription);
        Intrinsics.checkExpressionValueIsNotNull((Object) lockDescription, "lockDescription");
        lockDescription.setAlpha(progress);
    }

    /**
     * Moves only the lock description text, leaving the card still; the bounce interpolator shapes
     * the motion between -10 and 10.
     */
    public final void startShakeAnimation() {
        // 112 is the mask of optional arguments left at their defaults
        TranslateAnimation animation = AnimationFactory.createTranslateAnimation(-10.0f, 10.0f, 150L, (Interpolator) new BounceInterpolator(), null, null, null, 112, null);
        ((TextView) findViewCached(R.id.lockDescription)).startAnimation(animation);
    }


    /**
     * Sizes the image to 60% of the full card size, truncated by the int cast: a 200 x 300 card
     * gives 120 x 180. setProgress never touches these values.
     */
    private final void updateImageSize() {
        ImageView imageView = (ImageView) findViewCached(R.id.image);
        imageView.getLayoutParams().width = (int) (cardWidth * 0.6f);
        imageView.getLayoutParams().height = (int) (cardHeight * 0.6f);
    }


    /**
     * Sets only the name's width, to 73% of the card width truncated: 200 px gives 146 px.
     */
    private final void updateNameSize() {
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewCached(R.id.name);
        Intrinsics.checkExpressionValueIsNotNull((Object) appCompatTextView, "name");
        appCompatTextView.getLayoutParams().width = (int) (cardWidth * 0.73f);
    }


    private final void updateLockIcon(Instrument instrument) {
        int lockIconRes = getLockIconResource(instrument);
        ((ImageView) findViewCached(R.id.lockIcon)).setImageResource(lockIconRes);
    }


    private final void setName(String str) {
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewCached(R.id.name);
        Intrinsics.checkExpressionValueIsNotNull((Object) appCompatTextView, "this.name");
        appCompatTextView.setText(str);
    }


    /**
     * Unlocked, PurchaseLock and SubscriptionLock are single instances matched by equality, while
     * ProgressLock and CountLock match any instance of their class. Any other value, null
     * included, throws NoWhenBranchMatchedException.
     */
    private final int getLockIconResource(Instrument instrument) {
        InstrumentType lockType = instrument.getLockType();
        if (Intrinsics.areEqual(lockType, InstrumentType.Unlocked.INSTANCE)) {
            return 2131231025;
        }
        if (lockType instanceof InstrumentType.ProgressLock) {
            return 2131231027;
        }
        if (lockType instanceof InstrumentType.CountLock) {
            return 2131231023;
        }
        if (Intrinsics.areEqual(lockType, InstrumentType.PurchaseLock.INSTANCE)) {
            return 2131231026;
        }
        if (Intrinsics.areEqual(lockType, InstrumentType.SubscriptionLock.INSTANCE)) {
            return 2131231024;
        }
        throw new NoWhenBranchMatchedException();
    }


    /**
     * Prefers a bundled drawable named by the instrument's image name; only when AppUtils reports
     * that id as invalid does it load the image URL instead.
     */
    private final void updateImage(Instrument instrument) {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
        int resId = AppUtils.getDrawableId(context, instrument.getImageName());
        if (!AppUtils.isInvalidResId(resId)) {
            ImageView imageView = (ImageView) findViewCached(R.id.image);
            Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "image");
            ViewUtils.loadImage(imageView, resId, this.requestManager);
            return;
        }
        ImageView imageView2 = (ImageView) findViewCached(R.id.image);
        Intrinsics.checkExpressionValueIsNotNull((Object) imageView2, "image");
        ViewUtils.loadImageUrl(imageView2, instrument.getImageUrl(), this.requestManager);
    }


    /**
     * Shows the text only for locked instruments but sets it in both cases, so the view always
     * holds the current instrument's description.
     */
    private final void updateLockDescription(Instrument instrument) {
        TextView lockDescription = (TextView) findViewCached(R.id.lockDescription);
        if (instrument.isLocked()) {
            ViewUtils.show(lockDescription);
        } else {
            ViewUtils.hide(lockDescription);
        }
        lockDescription.setText(instrument.getLockDescription());
    }

    /**
     * Mask 30 sets bits 2, 4, 8 and 16, so every optional argument takes its default: no request
     * manager, the default layout, no attributes and style 0.
     */
    public InstrumentView(Context context) {
        this(context, null, 0, null, 0, 30, null);
    }

    // Bits of mask select the default value of the matching argument
    public InstrumentView(Context context, g requestManager, int layoutId, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (g) null : requestManager, (mask & 4) != 0 ? 2131493021 : layoutId,
                (mask & 8) != 0 ? (AttributeSet) null : attrs, (mask & 16) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Backing map for findViewCached, keyed by view id and created on the first lookup.
     */
    private HashMap viewCache;
    public static final Companion Companion = new Companion(null);

    /**
     * Holds no state or methods; it exists only as the value of the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
