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
import com.bumptech.glide.Glide
import o3.h_2
import y2.k_2

fun locationInWindow(view: View): Point {
    val arr = intArrayOf(0, 0)
    view.getLocationInWindow(arr)
    return Point(arr[0], arr[1])
}

/**
 * Returns null when the attribute is unset, so an unset value is distinct from any real color.
 */
fun getOptionalColor(a: TypedArray, @StyleableRes index: Int): Int? =
        if (a.hasValue(index)) {
            a.getColor(index, -1)
        } else {
            null
        }

/**
 * The uri request uses fullImageRequest through b0. requestOptions, when not null, is applied to
 * both requests.
 */
fun loadSongPreview(target: ImageView, uri: Uri, url: String, requestOptions: h_2?) {

    val fullImageRequest = Glide.with(target).l()
            .apply {
                load(url)
                if (requestOptions != null) {
                    a(requestOptions)
                }
            }

    with(Glide.p(target.context).l()) {
        load(uri)
        b0(fullImageRequest)
        apply {
            if (requestOptions != null) {
                a(requestOptions)
            }
        }
        into(target)
    }
}

/**
 * Only leaf views are scaled. Nested ViewGroups keep their own scale and pass the value down to
 * their children.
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

fun setTopPadding(view: View, size: Int) {
    // Side codes are 1 start, 2 top, 3 end, 4 bottom. An unknown code leaves the view unchanged.
    setPadding(view, size, 2)
}

fun setStartPadding(view: View, size: Int) {
    setPadding(view, size, 1)
}

fun setEndMargin(view: View, size: Int) {
    setMargin(view, size, 3)
}

fun setStartMargin(view: View, size: Int) {
    setMargin(view, size, 1)
}

fun setBottomMargin(view: View, size: Int) {
    setMargin(view, size, 4)
}

fun setMenuItemVisible(menu: Menu, @IdRes itemId: Int, isVisible: Boolean) {
    // A missing menu item is silently ignored.
    menu.findItem(itemId)?.isVisible = isVisible
}

fun setMenuItemClickListener(menu: Menu, @IdRes itemId: Int, doOnClick: () -> Unit) {
    menu.findItem(itemId)?.actionView?.setOnClickListener { doOnClick() }
}

fun songPreviewUri(imageFileName: String) =
        Uri.parse("file:///android_asset/gfx/songs_preview/$imageFileName")

fun errorRequestOptions(@DrawableRes drawableResId: Int): h_2 =
        (h_2().f(k_2.a) as h_2)
                .g(drawableResId) as h_2

fun setStartDrawable(textView: TextView, @DrawableRes resId: Int) {
    setCompoundDrawable(textView, resId, 1)
}

fun setEndDrawable(textView: TextView, @DrawableRes resId: Int) {
    setCompoundDrawable(textView, resId, 3)
}

/**
 * The item is looked up at click time from the current adapter position, not at bind time.
 */
fun <ItemT> bindItemClick(
        viewHolder: RecyclerView.ViewHolder,
        getItemFn: (Int) -> ItemT,
        onItemClick: (ItemT) -> Unit,
) = setViewClickListener(
        viewHolder = viewHolder,
        onItemClick = { pos ->
            getItemFn(pos).run(onItemClick)
        }
)

fun setViewClickListener(
        viewHolder: RecyclerView.ViewHolder,
        onItemClick: (Int) -> Unit,
) {
    viewHolder.itemView.setOnClickListener(
            ViewClickListener(viewHolder, onItemClick)
    )
}

private fun setPadding(view: View, size: Int, side: Int) {
    when (side) {
        1 -> view.setPaddingRelative(size, view.paddingTop, view.paddingEnd, view.paddingBottom)
        2 -> view.setPaddingRelative(view.paddingStart, size, view.paddingEnd, view.paddingBottom)
        3 -> view.setPaddingRelative(view.paddingStart, view.paddingTop, size, view.paddingBottom)
        4 -> view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, size)
    }
}

private fun setMargin(view: View, size: Int, side: Int) {
    // Requires MarginLayoutParams. Any other params type, or null, makes this cast throw.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams

    when (side) {
        1 -> params.marginStart = size
        2 -> params.topMargin = size
        3 -> params.marginEnd = size
        4 -> params.bottomMargin = size
    }
}

private fun setCompoundDrawable(textView: TextView, @DrawableRes resId: Int, side: Int) {
    val d = h.a_2.b(textView.context, resId)
    val compoundDrawables = textView.compoundDrawablesRelative

    // getOrNull keeps the other three drawables, so only the chosen side is replaced.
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
