/*
 * A subscription banner whose children exist only after bind. bind inflates a shared base layout
 * plus one layout for the theme, fills in the discount, and swaps in the no-trial texts when there
 * is no trial. setClickListener wraps one SubscriptionListener in four small listener classes, one
 * per clickable child. Call bind before setClickListener and before any cached lookup; otherwise
 * findCachedView stores null for views that do not exist yet. The discount view and the purchase
 * button are looked up without the cache and null-checked, because the inflated layouts may not
 * contain them.
 */
package com.dradario.piano.ui.subscription;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradario.domain.model.SubscriptionBannerData;
import com.dradario.presentation.subscription.SubscriptionListener;
import com.dradario.piano.games.music.keyboard.R;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;

public final class SubscriptionBannerLayout extends ConstraintLayout {
   private HashMap viewCache;

   public SubscriptionBannerLayout(Context context) {
      this(context, (AttributeSet)null, 2131886640);
   }

   public SubscriptionBannerLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 2131886640);
   }

   public SubscriptionBannerLayout(Context context, AttributeSet attrs, int defStyle) {
      // Inflates nothing, so the banner stays empty until bind.
      super(context, attrs, defStyle);
   }

   public final void bind(SubscriptionBannerData data) {
      this.applyTheme(data.getTheme());
      this.setDiscount(data.getDiscount());
      this.applyNoTrialTexts(data.isTrial());
   }

   public final void setClickListener(SubscriptionListener listener) {
      ((ImageView)this.findCachedView(R.id.closeButton)).setOnClickListener(new CloseClickListener(listener));
      ((AppCompatTextView)this.findCachedView(R.id.purchaseTitle)).setOnClickListener(new TitleClickListener(listener));
      ((TextView)this.findCachedView(R.id.purchaseText)).setOnClickListener(new TextClickListener(listener));
      // If no purchase button exists in the inflated layouts, no button listener is set.
      View purchaseButton = this.findViewById(2131296580);
      if(purchaseButton != null) {
         purchaseButton.setOnClickListener(new ButtonClickListener(listener));
      }

   }

   // Inflates the common banner layout, then the layout of the given theme on top of it.
   private final void applyTheme(SubscriptionBannerData.BannerTheme theme) {
      // Each call appends another set of children, so bind is meant to run once per instance.
      final LayoutInflater inflater = LayoutInflater.from(this.getContext());
      final class InflateThemeLayout {
         public final View inflateLayout(int layoutId) {
            // attachToRoot is true, so each layout is added as children of this banner rather than
            // returned on its own.
            return inflater.inflate(layoutId, (ViewGroup)SubscriptionBannerLayout.this, true);
         }
      }

      InflateThemeLayout inflateThemeLayout = new InflateThemeLayout();
      // The base layout is inflated for every theme, and the theme layout is added after it, on
      // top.
      inflateThemeLayout.inflateLayout(2131492961);
      switch(theme) {
      case DEFAULT:
         inflateThemeLayout.inflateLayout(2131492970);
         break;
      case HALLOWEEN:
         inflateThemeLayout.inflateLayout(2131492971);
         break;
      case BLACK_FRIDAY:
         inflateThemeLayout.inflateLayout(2131492969);
         break;
      case NEY_YEAR:
         inflateThemeLayout.inflateLayout(2131492972);
         break;
      default:
         // Only a constant outside the four handled themes reaches this branch and throws.
         throw new NoWhenBranchMatchedException();
      }

   }

   private final void setDiscount(int discountPercent) {
      TextView discountView = (TextView)this.findViewById(2131296388);
      if(discountView != null) {
         // For example, a discount of 30 is formatted into the discount string as its argument.
         discountView.setText((CharSequence)this.getContext().getString(R.string.discount, Integer.valueOf(discountPercent)));
      }

   }

   private final void applyNoTrialTexts(boolean isTrial) {
      // With a trial, the texts stay as the layouts set them. Without one, the title and text get
      // no-trial strings, and the text and button share the same string.
      if(!isTrial) {
         ((AppCompatTextView)this.findCachedView(R.id.purchaseTitle)).setText(R.string.purchase_title_no_trial);
         ((TextView)this.findCachedView(R.id.purchaseText)).setText(R.string.purchase_button_no_trial);
         TextView purchaseButton = (TextView)this.findViewById(2131296580);
         if(purchaseButton != null) {
            purchaseButton.setText(R.string.purchase_button_no_trial);
         }
      }

   }

   // Looks a child view up once and keeps it for later calls.
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }
}
