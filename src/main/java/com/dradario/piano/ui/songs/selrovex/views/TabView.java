/*
 * A tab header for one song category. The constructor inflates the tab's layout. setCategory then
 * writes the category name and a count of new songs into child views, and setActive switches the
 * name between emphasized and dimmed. Every child lookup goes through findCachedView, which keeps
 * findViewById results in a map that is created lazily. Order matters: bindName always resets the
 * name to half opacity, so setActive must run after setCategory to keep a tab emphasized.
 */
package com.dradario.piano.ui.songs.selrovex.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dradario.domain.model.Song;
import com.dradario.domain.model.SongCategory;
import com.dradario.piano.games.music.keyboard.R;
import com.dradario.piano.ui.util.ViewUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class TabView extends FrameLayout {
   @Deprecated
   public static final TabView.ConstructorMarker Companion = new TabView.ConstructorMarker();
   /**
    * Maps boxed view ids to child views, and is only created on the first lookup.
    */
   private HashMap viewCache;

   public TabView(Context context) {
      this(context, (AttributeSet)null, 0);
   }

   public TabView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public TabView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      // Inflates the tab layout as this frame's child, so the ids looked up later exist from
      // construction on.
      View.inflate(context, 2131492954, (ViewGroup)this);
   }

   public final void setCategory(SongCategory category) {
      this.bindName(category);
      this.updateNewBadge(category.getSongs());
   }

   public final void setActive(boolean active) {
      TextView name = (TextView)this.findCachedView(R.id.name);
      // An active tab is fully opaque, an inactive one is half transparent.
      name.setAlpha(active ? 1.0F : 0.5F);
      // Passing the current typeface keeps its family and changes only the style, bold or normal.
      name.setTypeface(name.getTypeface(), active ? Typeface.BOLD : Typeface.NORMAL);
   }

   private final void bindName(SongCategory category) {
      TextView name = (TextView)this.findCachedView(R.id.name);
      CharSequence nameText;
      // A predefined category supplies its own name and "my songs" uses a localized string. Any
      // other subtype throws NoWhenBranchMatchedException.
      if(category instanceof SongCategory.PredefinedCategory) {
         nameText = (CharSequence)((SongCategory.PredefinedCategory)category).getName();
      } else {
         if(!(category instanceof SongCategory.MySongsCategory)) {
            throw new NoWhenBranchMatchedException();
         }

         nameText = (CharSequence)this.getContext().getString(R.string.category_my_songs);
      }

      name.setText(nameText);
      name = (TextView)this.findCachedView(R.id.name);
      // Forces the dimmed state whatever setActive set before.
      name.setAlpha(0.5F);
   }

   // Shows the number of new songs, capped at "99+", when there is at least one.
   private final void updateNewBadge(List<Song> songs) {
      int counter = 0;
      for(Song song : songs) {
         if(song.isNew()) {
            ++counter;
         }
      }

      // With zero new songs the label is left untouched, keeping the visibility and text it
      // already had.
      if(counter > 0) {
         int newSongsCount = counter;
         AppCompatTextView newLabel = (AppCompatTextView)this.findCachedView(R.id.newLabel);
         ViewUtils.show((View)newLabel);
         newLabel = (AppCompatTextView)this.findCachedView(R.id.newLabel);
         String text;
         // For example, 5 new songs fill formatted_number with 5, and 150 fill
         // formatted_number_plus with 99.
         if(newSongsCount <= 99) {
            text = this.getContext().getString(R.string.formatted_number, Integer.valueOf(newSongsCount));
         } else {
            text = this.getContext().getString(R.string.formatted_number_plus, Integer.valueOf(99));
         }

         newLabel.setText((CharSequence)text);
      }

   }

   // Looks a child view up once and keeps it for later calls.
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      // Null from get also means a miss, so an id that findViewById cannot find is searched again
      // on every call.
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   private static final class ConstructorMarker {
      private ConstructorMarker() {
      }
   }
}
