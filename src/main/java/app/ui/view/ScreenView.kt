package app.ui.view

import app.mvp2.View2

/**
 * The view of a screen that a screen presenter binds to; the song lists' views build on it.
 */
interface ScreenView : View2
