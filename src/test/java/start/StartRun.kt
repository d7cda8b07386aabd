package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.di.AppComponent
import com.dradario.AndroidApplication
import com.dradario.piano.GoogleActivity
import com.dradario.piano.games.music.keyboard.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the program the way Android does (the manifest's application, then the launcher
 * activity) and lets it run until it settles; records every fragment the activity created.
 */
class StartRun {
    val created = mutableListOf<Fragment>()

    /** What died uncaught on any thread while the program ran (on a device, each ends the process). */
    val uncaught: MutableList<Throwable> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        Thread.setDefaultUncaughtExceptionHandler { t, e -> uncaught += e; System.err.print("Exception in thread \"${t.name}\" "); e.printStackTrace() }
        // A device runs the manifest's androidx.startup provider (WorkManager) before the app starts.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        // Frames only when the clock moves, so endless animations (the pulsing buttons) let it settle.
        ShadowChoreographer.setPaused(true)
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
                    object : FragmentManager.FragmentLifecycleCallbacks() {
                        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                            created += f
                        }
                    }, true
                )
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    fun launch(savedInstanceState: Bundle? = null, intent: Intent? = null): ActivityController<GoogleActivity> =
        Robolectric.buildActivity(GoogleActivity::class.java, intent).run {
            if (savedInstanceState == null) setup() else setup(savedInstanceState)
        }.also { useSandboxClassLoader(it.get()); settle() }

    /**
     * The app's localized Resources (three-argument constructor) load drawable classes with the
     * JVM's system class loader, which under Robolectric holds android-all uninstrumented (on a
     * device it holds the framework itself): point them at the sandbox's loader.
     */
    private fun useSandboxClassLoader(activity: Activity) {
        val resources = activity.resources
        Resources::class.java.getDeclaredField("mClassLoader").apply { isAccessible = true }.set(resources, activity.javaClass.classLoader)
        Resources::class.java.getDeclaredField("mDrawableInflater").apply { isAccessible = true }.set(resources, null)
    }

    /** Runs the main looper, with its clock, for [seconds] seconds, in tenths. */
    fun settle(seconds: Int = 12) = repeat(seconds * 10) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(5)
    }

    fun createdNames() = created.map { it.javaClass.simpleName }

    /** Starts the program as a returning user does: onboarding and the tutorial done. */
    fun launchReturningUser(): GoogleActivity {
        val component = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent
        component.preferences.setPushRegistered(true)
        component.preferences.setMetronomeEnabled(true)
        // The locale the tasks were last loaded in, which the daily missions' sync asks the server with.
        component.tasksPreferences.setTasksLocale(component.localeResolver.localeCode)
        return launch().get()
    }

    /** A returning user's song list, the daily gift over it left unclaimed. */
    fun songList(): GoogleActivity = launchReturningUser().also { it.onBackPressed(); settle(3) }

    /** Opens the song list's drawer, as a swipe from the screen's edge does. */
    fun openDrawer(activity: FragmentActivity) {
        activity.supportFragmentManager.fragments.first { it.javaClass.simpleName == "SelrovexFragment" }.requireView()
            .findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        settle(1)
    }

    /** The texts a user sees on the activity's window. */
    fun visibleTexts(activity: Activity) = visibleTexts(activity.window.decorView)

    /** The texts a user sees on the screen on top, which may lie over another. */
    fun topTexts(activity: FragmentActivity) = visibleTexts(activity.supportFragmentManager.fragments.last { it.view != null }.requireView())

    fun visibleTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return texts
    }

    /** Presses the list row (or the view itself) that shows [text], as a finger would (see [press]). */
    fun click(activity: Activity, text: String) {
        var view: View? = null
        fun find(v: View) {
            if (view != null || !v.isShown) return
            if (v is TextView && v.text.toString() == text) view = v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(activity.window.decorView)
        var target = checkNotNull(view) { "no visible \"$text\"" }
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        press(target)
    }

    /** Presses [view] as a finger does: only a view shown on the screen with a size can be pressed. */
    fun press(view: View) {
        check(view.isShown && view.width > 0 && view.height > 0) { "not shown with a size: $view" }
        view.performClick()
        settle(3)
    }

    /** Draws the activity's window into a PNG. */
    fun savePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
