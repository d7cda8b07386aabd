/*
 * Layout inflater that passes the views it and its factories create through
 * ViewLokalizer.applyLokalization. When the source inflater's class is named
 * CalligraphyLayoutInflater, it reads that inflater's factory and its onViewCreated method by
 * reflection and calls them after lokalization. Factories set on it are wrapped in
 * LokalizeFactoryWrapper or LokalizeFactory2Wrapper. On the first inflate it installs a
 * LokalizePrivateFactory2 around the context through setPrivateFactory. Clones made by
 * cloneInContext copy the reflected state instead of repeating the lookup.
 */
package com.dradario.customlocalization

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.xmlpull.v1.XmlPullParser
import app.reflect.ReflectionUtils
import ui.localization.ViewLokalizer
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class LokalizeLayoutInflater(
    inflater: LayoutInflater,
    context: Context,
    isClone: Boolean
) : LayoutInflater(inflater, context) {

    /**
     * Reflected state of the wrapped inflater, assigned only in init and read by every wrapper
     * factory.
     */
    var calligraphyFactory: Any? = null
        private set
    var onViewCreatedMethod: Method? = null
        private set
    var usesCalligraphy = false
        private set
    /**
     * One ViewLokalizer per inflater, handed to each factory wrapper this inflater creates.
     */
    private val viewHelper = ViewLokalizer()

    init {
        // cloneInContext passes true with this inflater as the source, so the cast holds there and
        // the reflection is not repeated.
        if (isClone) {
            val source = inflater as LokalizeLayoutInflater
            calligraphyFactory = source.calligraphyFactory
            onViewCreatedMethod = source.onViewCreatedMethod
            usesCalligraphy = source.usesCalligraphy
        } else if (inflater::class.java.simpleName == "CalligraphyLayoutInflater") {
            usesCalligraphy = true
            try {
                // A reflection failure is only printed and leaves usesCalligraphy true with a null
                // factory or method; the wrappers then swallow the failing invoke and keep their
                // view.
                val calligraphyFactoryField =
                    inflater::class.java.getDeclaredField("mCalligraphyFactory")
                calligraphyFactoryField.isAccessible = true
                calligraphyFactory = calligraphyFactoryField.get(inflater)
                if (calligraphyFactory != null) {
                    onViewCreatedMethod = ReflectionUtils.findMethodByName(
                        calligraphyFactory!!::class.java,
                        "onViewCreated"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!isClone) {
            // The copy constructor carries over the source inflater's factories. Passing them back
            // through the overridden setters wraps them, and the type checks stop an already
            // wrapped factory from being wrapped twice.
            if (getFactory2() != null && getFactory2() !is LokalizeLayoutInflater.LokalizeFactory2Wrapper) {
                setFactory2(getFactory2())
            }
            if (factory != null && factory !is LokalizeLayoutInflater.LokalizeFactoryWrapper) {
                setFactory(factory)
            }
        }

    }

    override fun cloneInContext(newContext: Context): LayoutInflater {
        return LokalizeLayoutInflater(
            this,
            newContext,
            true
        )
    }

    /**
     * Kept per instance, so each clone installs its own private factory on its first inflate.
     */
    private var factorySet: Boolean = false

    /**
     * Cached by createViewWithContext. It stays null when the field lookup fails, so the lookup is
     * retried on each later call.
     */
    private var constructorArgsField: Field? = null

    override fun inflate(parser: XmlPullParser, root: ViewGroup?, attachToRoot: Boolean): View {
        // Runs once per inflater. factorySet is set even when the context is not a Factory2 or the
        // reflective call fails, so there is no retry.
        if (!factorySet) {
            val ctx = context
            if (ctx is LayoutInflater.Factory2) {
                val setPrivateFactory = ReflectionUtils.findMethodByName(
                    LayoutInflater::class.java,
                    "setPrivateFactory"
                )
                // The context's own Factory2 becomes the delegate, so the views it creates still
                // pass through lokalization. Fully qualified names that it leaves null go through
                // createViewWithContext.
                val f2 = ctx as LayoutInflater.Factory2
                val privateFactory2 =
                    LokalizePrivateFactory2(
                        f2,
                        this,
                        viewHelper
                    )
                // Invocation failures are only logged, and inflation goes on with the factories
                // already set.
                if (setPrivateFactory != null) {
                    try {
                        setPrivateFactory.invoke(
                            this,
                            privateFactory2
                        )
                    } catch (e: InvocationTargetException) {
                        Log.d("ReflectionUtil", "Can't invoke method using reflection", e)
                    } catch (e: IllegalAccessException) {
                        Log.d("ReflectionUtil", "Can't invoke method using reflection", e)
                    }
                }
            }
            factorySet = true
        }
        return super.inflate(parser, root, attachToRoot)
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Throws(ClassNotFoundException::class)
    override fun onCreateView(parent: View?, name: String, attrs: AttributeSet): View {
        // Lokalization here uses this inflater's context, unlike the two-argument overload, which
        // uses the new view's own context.
        val view = super.onCreateView(parent, name, attrs)
        viewHelper.applyLokalization(view, context, attrs)
        return view
    }

    override fun setFactory(factory: LayoutInflater.Factory) {
        // A factory that is already a LokalizeFactoryWrapper is set as it is, so wrappers never
        // nest.
        if (factory !is LokalizeLayoutInflater.LokalizeFactoryWrapper) {
            super.setFactory(
                LokalizeLayoutInflater.LokalizeFactoryWrapper(
                    factory,
                    this,
                    viewHelper
                )
            )
        } else {
            super.setFactory(factory)
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    override fun setFactory2(factory2: LayoutInflater.Factory2) {
        // Same rule as setFactory, applied to Factory2.
        if (factory2 !is LokalizeLayoutInflater.LokalizeFactory2Wrapper) {
            super.setFactory2(
                LokalizeLayoutInflater.LokalizeFactory2Wrapper(
                    factory2,
                    this,
                    viewHelper
                )
            )
        } else {
            super.setFactory2(factory2)
        }
    }

    @Throws(ClassNotFoundException::class)
    override fun onCreateView(name: String, attrs: AttributeSet): View {
        var view: View? = null
        // Each prefix is tried in order and a missing class is ignored. For example, TextView
        // resolves to android.widget.TextView. WebView fails there and resolves to
        // android.webkit.WebView. A name found under neither prefix falls back to the platform's
        // onCreateView.
        for (prefix in classPrefixes) {
            try {
                view = createView(name, prefix, attrs)
            } catch (e: ClassNotFoundException) {
            }

        }
        view = view ?: super.onCreateView(name, attrs)!!
        viewHelper.applyLokalization(view, view.context, attrs)
        return view
    }

    /**
     * Factory2 decorator used by setFactory2 and by LokalizePrivateFactory2: the delegate creates
     * the view, ViewLokalizer processes it, and then the reflected onViewCreated may replace it.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private open class LokalizeFactory2Wrapper(
        protected val delegate: LayoutInflater.Factory2,
        private val inflater: LokalizeLayoutInflater,
        protected val lokalizeFactory: ViewLokalizer
    ) :
        LayoutInflater.Factory2 {

        override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
            var view: View? = null
            // applyLokalization receives the delegate's result even when it is null, which is what
            // a factory returns for a tag it does not handle.
            lokalizeFactory.applyLokalization(
                delegate.onCreateView(parent, name, context, attrs).also { view = it },
                context,
                attrs
            )
            if (inflater.usesCalligraphy) {
                try {
                    // The result of onViewCreated replaces the view. If the method or factory is
                    // null, or the call returns null or fails, the call or the cast throws and the
                    // earlier view is kept.
                    view = inflater.onViewCreatedMethod?.invoke(
                        inflater.calligraphyFactory,
                        view,
                        context,
                        attrs
                    ) as View
                } catch (ignored: Exception) {
                }
            }
            return view
        }

        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
            var view: View? = null
            lokalizeFactory.applyLokalization(
                delegate.onCreateView(name, context, attrs).also { view = it },
                context,
                attrs
            )
            // Same steps as the four-argument overload, without a parent.
            if (inflater.usesCalligraphy) {
                try {
                    view = inflater.onViewCreatedMethod?.invoke(
                        inflater.calligraphyFactory,
                        view,
                        context,
                        attrs
                    ) as View
                } catch (ignored: Exception) { }
            }
            return view
        }


    }

    /**
     * Installed as the private factory by inflate. Only the four-argument overload adds a step;
     * the inherited three-argument one is unchanged.
     */
    @TargetApi(11)
    private class LokalizePrivateFactory2(
        factory: LayoutInflater.Factory2,
        private val inflater2: LokalizeLayoutInflater,
        calligraphyFactory: ViewLokalizer
    ) : LokalizeFactory2Wrapper(factory, inflater2, calligraphyFactory) {

        override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
            var view: View? = null
            lokalizeFactory.applyLokalization(
                createViewWithContext(
                    inflater2,
                    delegate.onCreateView(parent, name, context, attrs),
                    name,
                    context,
                    attrs
                )
                    .also { view = it },
                context,
                attrs
            )
            if (inflater2.usesCalligraphy) {
                try {
                    view = inflater2.onViewCreatedMethod?.invoke(
                        inflater2.calligraphyFactory,
                        view,
                        context,
                        attrs
                    ) as View
                } catch (ignored: Exception) {
                }
            }
            return view
        }

    }

    /**
     * Factory counterpart of LokalizeFactory2Wrapper, with the same order: lokalize first, then
     * onViewCreated.
     */
    private class LokalizeFactoryWrapper(
        private val delegate: LayoutInflater.Factory,
        private val inflater: LokalizeLayoutInflater,
        private val lokalizeFactory: ViewLokalizer
    ) : LayoutInflater.Factory {

        @SuppressLint("ObsoleteSdkInt")
        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
            var view: View? = null
            lokalizeFactory.applyLokalization(
                delegate.onCreateView(name, context, attrs).also { view = it },
                context,
                attrs
            )
            if (inflater.usesCalligraphy) {
                try {
                    view = inflater.onViewCreatedMethod?.invoke(
                        inflater.calligraphyFactory,
                        view,
                        context,
                        attrs
                    ) as View
                } catch (ignored: Exception) {
                }
            }
            return view
        }

    }

    private companion object {

        /**
         * Prefixes for bare tag names, tried by the two-argument onCreateView before the
         * platform's own fallback.
         */
        private val classPrefixes = arrayOf(
            "android.widget.",
            "android.webkit."
        )

        /**
         * Builds a view the delegate left null, but only for names containing a dot, that is,
         * fully qualified class names such as a.b.CustomView. A bare name like TextView returns
         * null unchanged.
         */
        private fun createViewWithContext(
            inflater: LokalizeLayoutInflater,
            view: View?,
            name: String,
            context: Context,
            attrs: AttributeSet
        ): View? {
            var view = view
            if (view == null && name.indexOf('.') > -1) {
                if (inflater.constructorArgsField == null) {
                    inflater.constructorArgsField = try {
                        val f =
                            LayoutInflater::class.java.getDeclaredField("mConstructorArgs")
                        f.isAccessible = true
                        f
                    } catch (e: NoSuchFieldException) {
                        null
                    }

                }
                // A missing field or an access failure leaves constructorArgs null. The safe calls
                // below then skip the swap, while createView still runs.
                val constructorArgs = if (inflater.constructorArgsField != null)
                    try {
                        inflater.constructorArgsField!![inflater]
                    } catch (e: IllegalAccessException) {
                        null
                    }
                else
                    null
                // Slot 0 of mConstructorArgs is set to the given context for the createView call,
                // and the previous value is kept so it can be restored.
                val constructorArgsArr = constructorArgs as? Array<Any?>
                val lastContext = constructorArgsArr?.get(0)
                constructorArgsArr?.set(0, context)
                if (inflater.constructorArgsField != null) {
                    try {
                        inflater.constructorArgsField!![inflater] = constructorArgsArr
                    } catch (e: IllegalAccessException) {
                        // Nothing to do.
                    }

                }
                try {
                    // With a null prefix, createView takes name as the full class name.
                    view = inflater.createView(name, null, attrs)
                } catch (ignored: ClassNotFoundException) {
                    // Failed to find view. Give up and creator is responsible for
                    // handling this.
                    // Nothing to do.
                } finally {
                    // Restored in finally, so the inflater's array is reset even when createView
                    // throws. Exceptions other than ClassNotFoundException still propagate after
                    // the reset.
                    constructorArgsArr?.set(0, lastContext)
                    if (inflater.constructorArgsField != null) {
                        try {
                            inflater.constructorArgsField!![inflater] = constructorArgsArr
                        } catch (e: IllegalAccessException) {
                            // Nothing to do.
                        }

                    }
                }
            }
            return view
        }
    }
}
