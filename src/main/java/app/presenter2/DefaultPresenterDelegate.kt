/*
 * Fixes the callbacks type of PresenterDelegate to plain PresenterCallbacks, so subclasses only
 * name their view type.
 */
package app.presenter2

import app.presenter2.PresenterDelegate.PresenterCallbacks
import app.mvp3.BaseView
import kotlin.reflect.KClass

abstract class DefaultPresenterDelegate<ViewT : BaseView>(viewClass: KClass<ViewT>) : PresenterDelegate<ViewT, PresenterCallbacks>(
        viewClass,
        PresenterCallbacks::class
)
