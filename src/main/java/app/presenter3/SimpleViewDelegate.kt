package app.presenter3

import app.mvp.ViewBase
import kotlin.reflect.KClass

/**
 * Simplified base class for view delegates that don't need non-default view callbacks.
 */
abstract class SimpleViewDelegate<PresenterT : ViewBase>(
    presenterClass: KClass<PresenterT>
) : BaseViewDelegate<PresenterT, BaseViewDelegate.ViewCallbacks>(
    presenterClass = presenterClass,
    callbacksClass = BaseViewDelegate.ViewCallbacks::class
)
