/*
 * Helper functions for views: window location, optional colours, Glide loading of song images,
 * recursive scaling, padding, margins, menu items, compound drawables and list item clicks. The
 * side-specific setters share private helpers keyed by a side number in relative terms, where 1 is
 * start, 2 is top, 3 is end and 4 is bottom.
 */
package app.ui.util

import android.content.res.TypedArray
import android.graphics.Point
import android.net.Uri
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StyleableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Returns the window coordinates of the view's top-left corner.
 */
fun locationInWindow(view: View): Point {
    val arr = intArrayOf(0, 0)
    view.getLocationInWindow(arr)
    return Point(arr[0], arr[1])
}

/**
 * Null means the attribute is unset, so callers can tell an unset attribute apart from any colour,
 * including one equal to -1.
 */
fun getOptionalColor(a: TypedArray, @StyleableRes index: Int): Int? =
        if (a.hasValue(index)) {
            a.getColor(index, -1)
        } else {
            null
        }

/**
 * The local uri is requested first, and fullImageRequest, which loads url, is its error fallback.
 * When requestOptions is given, both requests get the same options.
 */
fun ImageView.loadSongPreview(uri: Uri, url: String, requestOptions: RequestOptions?) {
    val target = this

    val fullImageRequest = Glide.with(target).asDrawable()
            .apply {
                load(url)
                if (requestOptions != null) {
                    apply(requestOptions)
                }
            }

    with(Glide.with(target.context).asDrawable()) {
        load(uri)
        error(fullImageRequest)
        apply {
            if (requestOptions != null) {
                apply(requestOptions)
            }
        }
        into(target)
    }
}

/**
 * Only leaf views are scaled. A nested ViewGroup is recursed into but never scaled itself, so each
 * leaf scales around its own pivot.
 */
fun setScaleRecursively(vg: ViewGroup, scale: Float) {
    for (pos in 0 until vg.childCount) {
        vg.getChildAt(pos).let { v ->
            if (v is ViewGroup) {
                setScaleRecursively(v, scale)
            } else {
                v.scaleX = scale
                v.scaleY = scale
            }
        }
    }
}

fun View.setTopPadding(size: Int) {
    setPadding(this, size, 2)
}

fun View.setStartPadding(size: Int) {
    setPadding(this, size, 1)
}

fun View.setEndMargin(size: Int) {
    setMargin(this, size, 3)
}

fun View.setStartMargin(size: Int) {
    setMargin(this, size, 1)
}

fun View.setBottomMargin(size: Int) {
    setMargin(this, size, 4)
}

/**
 * An id that is not in the menu is ignored.
 */
fun Menu.setMenuItemVisible(@IdRes itemId: Int, isVisible: Boolean) {
    findItem(itemId)?.isVisible = isVisible
}

/**
 * The listener goes on the item's action view, so an item without an action view gets no listener.
 */
fun Menu.setMenuItemClickListener(@IdRes itemId: Int, doOnClick: () -> Unit) {
    findItem(itemId)?.actionView?.setOnClickListener { doOnClick() }
}

fun String.songPreviewUri(): Uri =
        Uri.parse("file:///android_asset/gfx/songs_preview/$this")

/**
 * Unlike obtainBaseGlideRequestOptions, this sets no placeholder, so the drawable appears only
 * after a failed load.
 */
fun errorRequestOptions(@DrawableRes drawableResId: Int): RequestOptions =
        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(drawableResId)

/**
 * The options that song images start from: cached on disk, with the given drawable shown while
 * the image loads and when it fails.
 */
fun obtainBaseGlideRequestOptions(@DrawableRes placeholderResId: Int): RequestOptions =
        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderResId)
                .error(placeholderResId)

fun TextView.setStartDrawable(@DrawableRes resId: Int) {
    setCompoundDrawable(this, resId, 1)
}

fun TextView.setEndDrawable(@DrawableRes resId: Int) {
    setCompoundDrawable(this, resId, 3)
}

/**
 * Turns the clicked adapter position into an item with getItemFn before passing it to onItemClick.
 */
fun <ItemT> RecyclerView.ViewHolder.bindItemClick(
        getItemFn: (Int) -> ItemT,
        onItemClick: (ItemT) -> Unit,
) = setViewClickListener(
        viewHolder = this,
        onItemClick = { pos ->
            getItemFn(pos).run(onItemClick)
        }
)

/**
 * Replaces any click listener already set on itemView.
 */
fun setViewClickListener(
        viewHolder: RecyclerView.ViewHolder,
        onItemClick: (Int) -> Unit,
) {
    viewHolder.itemView.setOnClickListener(
            ViewClickListener(viewHolder, onItemClick)
    )
}

/**
 * Sides keep their current relative padding unless chosen, and a side value outside 1 to 4 changes
 * nothing.
 */
private fun setPadding(view: View, size: Int, side: Int) {
    when (side) {
        1 -> view.setPaddingRelative(size, view.paddingTop, view.paddingEnd, view.paddingBottom)
        2 -> view.setPaddingRelative(view.paddingStart, size, view.paddingEnd, view.paddingBottom)
        3 -> view.setPaddingRelative(view.paddingStart, view.paddingTop, size, view.paddingBottom)
        4 -> view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, size)
    }
}

/**
 * The cast fails unless the view's layoutParams are MarginLayoutParams.
 */
private fun setMargin(view: View, size: Int, side: Int) {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams

    when (side) {
        1 -> params.marginStart = size
        2 -> params.topMargin = size
        3 -> params.marginEnd = size
        4 -> params.bottomMargin = size
    }
}

/**
 * The current relative drawables are read first so that only the chosen side changes. Each
 * drawable gets its intrinsic bounds, and getOrNull keeps a short array from throwing.
 */
private fun setCompoundDrawable(textView: TextView, @DrawableRes resId: Int, side: Int) {
    val d = AppCompatResources.getDrawable(textView.context, resId)
    val compoundDrawables = textView.compoundDrawablesRelative

    val start = compoundDrawables.getOrNull(0)
    val top = compoundDrawables.getOrNull(1)
    val end = compoundDrawables.getOrNull(2)
    val bottom = compoundDrawables.getOrNull(3)

    when (side) {
        1 -> textView.setCompoundDrawablesRelativeWithIntrinsicBounds(d, top, end, bottom)
        2 -> textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, d, end, bottom)
        3 -> textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, d, bottom)
        4 -> textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, d)
    }
}
