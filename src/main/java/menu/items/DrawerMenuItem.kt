package menu.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of the song list's navigation drawer: the menu item it opens, its text and its icon.
 */
data class DrawerMenuItem(
    val item: MenuItem2,
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int
)
