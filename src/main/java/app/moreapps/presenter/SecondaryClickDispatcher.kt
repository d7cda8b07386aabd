package app.moreapps.presenter

import app.mvp2.View2

/**
 * The more-apps screen as MoreAppsPresenter drives it: the scope its screen event and purchases
 * run in.
 */
interface SecondaryClickDispatcher : View2
