package menu.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dradario.piano.games.music.keyboard.R

/**
 * One row of the song list's navigation drawer: the menu item it opens, its text and its icon.
 */
data class DrawerMenuItem(
    val item: MenuItem2,
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int
)

/**
 * The drawer row of a menu item: its title and icon.
 */
fun MenuItem2.toDrawerMenuItem(): DrawerMenuItem = when (this) {
    MenuItem2.UPGRADE_TO_PRO -> DrawerMenuItem(this, R.string.drawer_menu_upgrade_to_pro, R.drawable.ic_crown_f1)
    MenuItem2.INSTRUMENTS -> DrawerMenuItem(this, R.string.drawer_menu_instruments, R.drawable.ic_piano_keyboard_black_36dp)
    MenuItem2.REVIEW_US -> DrawerMenuItem(this, R.string.drawer_menu_review_us, R.drawable.ic_review_us_f1)
    MenuItem2.HELP -> DrawerMenuItem(this, R.string.drawer_menu_help, R.drawable.ic_drawer_help)
    MenuItem2.CONTACT_US -> DrawerMenuItem(this, R.string.drawer_menu_contact_us, R.drawable.ic_drawer_contact_us)
    MenuItem2.MORE_APPS -> DrawerMenuItem(this, R.string.drawer_menu_more_apps, R.drawable.ic_drawer_more_apps)
    MenuItem2.PRIVACY_SETTINGS -> DrawerMenuItem(this, R.string.drawer_menu_privacy_settings, R.drawable.ic_drawer_privacy_settings)
}
