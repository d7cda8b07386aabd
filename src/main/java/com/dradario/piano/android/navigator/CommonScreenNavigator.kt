/*
 * Drives fragment navigation inside one FragmentActivity and delivers screen results to whichever
 * screen ends up on top. Most screens open as fragments in R.id.fragmentContainer through
 * showScreen, and each back-stack entry is named after the screen it covers. Share, URL, FAQ and
 * LanviTec screens start an activity or call ConfigStore instead. Popping methods look up the
 * back-stack entry to return to, queue any result, and make that screen current;
 * onBackStackChanged then hands the queued results to the fragment tagged with currentScreenName.
 * A conflated Active/Inactive channel is set Inactive by saveState and Active on start or resume,
 * and most fragment changes wait until it reads Active.
 */
package com.dradario.piano.android.navigator

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dradario.piano.android.R
import com.dradario.piano.android.ui.activity.CommonFaqActivity
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.exception.NavigationFailure
import app.flowutil.offerIfOpen
import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.successUnit
import app.mvp.BaseMvpFragment
import app.mvp.BaseMvpFragment3
import app.mvp.CommonScreenFragment
import app.mvp.MoreAppsFragment
import app.mvp.ReviewUsDialog
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import loggers.defaultLogger
import app.navigation2.Screen2
import app.navigation2.ScreenNavigator
import app.navigation2.ScreenPriority
import app.navigation2.ScreenPriority.DefaultPriority
import app.navigation2.ScreenType
import app.navigation2.ScreenType.CustomScreenType
import app.navigation2.ScreenType.NamedScreenType
import app.navigation2.ScreenType.NamedScreenType.LanviTecScreenType
import app.navigation2.ScreenType.NamedScreenType.FaqScreenType
import app.navigation2.ScreenType.NamedScreenType.MoreAppsScreenType
import app.navigation2.ScreenType.NamedScreenType.RestoreSplashScreenType
import app.navigation2.ScreenType.NamedScreenType.ReviewUsScreenType
import app.navigation2.ScreenType.NamedScreenType.ShareTextScreenType
import app.navigation2.ScreenType.NamedScreenType.UnlockSongRewardedScreenType
import app.navigation2.ScreenType.NamedScreenType.UrlViewerScreenType
import app.consent3.ConfigStore
import screendata.CrossPromoScreenData
import app.screen.data3.ShareTextScreenData
import app.screen.data3.UrlViewerScreenData
import unlock.ResultBase
import app.ui.base.InjectedFragment
import ui.fragments.BaseInjectedFragment

/**
 * Subclasses must build fragments for CustomScreenType screens and may override internal fragment
 * creation and transition animations. httpOrFileUrl is only handed to the FAQ activity, and
 * externalNavigator is only used for the LanviTec screen.
 */
abstract class CommonScreenNavigator(
    activity: FragmentActivity,
    private val externalNavigator: ConfigStore,
    private val httpOrFileUrl: String
) : ScreenNavigator, FragmentManager.OnBackStackChangedListener {

    /**
     * Held weakly. Once the activity is collected, fragment navigation returns
     * NavigationFailure.Internal and canNavigate answers false.
     */
    private val activityRef = WeakReference(activity)

    /**
     * Priority of the most recently opened fragment screen. Its priority value is passed as the
     * request code when results are delivered, and it is saved and restored across state loss.
     */
    private var requestCode: ScreenPriority = DefaultPriority
    /**
     * Tag of the screen on top. It also becomes the name of the next back-stack entry, so it is
     * null for the very first entry.
     */
    private var currentScreenName: String? = null
    /**
     * Results queued by popping calls and drained, delivered or not, on the next back-stack
     * change.
     */
    private val screenResults = mutableListOf<ResultBase>()
    /**
     * Conflated, so a subscriber sees only the latest state, starting with the current one.
     */
    private val screenState = ConflatedBroadcastChannel<ScreenNavigatorState>()

    /**
     * Seeding Active here ensures screenState.value already has a state before the first
     * navigation call reads it.
     */
    init {
        activity.supportFragmentManager.addOnBackStackChangedListener(this)
        activity.lifecycle.addObserver(ScreenNavigatorLifecycleObserver())
        screenState.offerIfOpen(ScreenNavigatorState.Active)
    }

    protected abstract fun createExternalFragment(screen: Screen2<CustomScreenType, *>): Fragment

    /**
     * Only four named types map to fragments here; any other named type throws. Screen data, when
     * present, is packed under ARG_PARAM_SCREEN_DATA, and a null data leaves the fragment without
     * arguments.
     */
    protected open fun createInternalFragment(screen: Screen2<NamedScreenType, *>): Fragment {
        val data = screen.data
        val screenType = screen.type
        val arguments = when (data) {
            null -> null
            else -> BundleFactory.create(ARG_PARAM_SCREEN_DATA, data)
        }
        return when (screenType) {
            // newInstance requires a public no-argument constructor on each of these classes.
            MoreAppsScreenType -> MoreAppsFragment::class.java
                .newInstance()
                .apply { this.arguments = arguments }

            ReviewUsScreenType -> ReviewUsDialog::class.java
                .newInstance()
                .apply { this.arguments = arguments }

            UnlockSongRewardedScreenType -> BaseInjectedFragment::class.java.newInstance().apply {
                this.arguments = arguments
            }

            RestoreSplashScreenType -> InjectedFragment::class.java.newInstance().apply {
                this.arguments = arguments
            }

            else -> throw IllegalArgumentException(
                "This ${screen.type} screen doesn't seem to be internal " +
                        "common screen, use openExternalScreen method instead!"
            )
        }
    }

    /**
     * Returning null skips setCustomAnimations, so the transaction uses no custom animations.
     */
    protected open fun getTransitionAnimation(screen: Screen2<*, *>): TransitionAnimation? = null

    /**
     * Restores what saveState wrote. A missing request code falls back to DefaultPriority.
     */
    fun restoreState(savedInstanceState: Bundle) {
        currentScreenName = savedInstanceState.getString(BUNDLE_CURRENT_SCREEN_NAME)
        requestCode =
            savedInstanceState.getSerializable(BUNDLE_CURRENT_REQUEST_CODE) as ScreenPriority?
                ?: DefaultPriority
    }

    /**
     * Marking the navigator Inactive first makes later fragment changes suspend until onStart or
     * onResume sets it Active again.
     */
    fun saveState(bundle: Bundle) {
        screenState.offerIfOpen(ScreenNavigatorState.Inactive)
        bundle.putString(BUNDLE_CURRENT_SCREEN_NAME, currentScreenName)
        bundle.putSerializable(BUNDLE_CURRENT_REQUEST_CODE, requestCode)
    }

    // region Navigator

    override suspend fun navigateTo(
        screen: Screen2<*, *>,
        priority: ScreenPriority
    ): Either<Failure, Unit> {
        // Unlike replaceScreen, this runs pending transactions right after the commit, unless
        // state is saved, so the fragment exists by the time this returns.
        return openScreen(screen, priority, executePending = true)
    }

    override suspend fun navigateToAll(screens: Array<Screen2<*, *>>): Either<Failure, Unit> {
        // Pushes every screen in order without running pending transactions. For [A, B], B becomes
        // current and its entry is named A.
        return openScreens(screens, DefaultPriority, executePending = false)
    }

    override suspend fun replaceScreen(
        screen: Screen2<*, *>,
        priority: ScreenPriority
    ): Either<Failure, Unit> {
        // Same path as navigateTo, but the commit is left pending for the main looper.
        return openScreen(screen, priority, executePending = false)
    }

    override suspend fun replaceAll(screens: Array<Screen2<*, *>>): Either<Failure, Unit> {
        // Same as navigateToAll, except that pending transactions are executed at the end.
        return openScreens(screens, DefaultPriority, executePending = true)
    }

    override suspend fun showScreen(
        targetScreenType: ScreenType,
        screen: Screen2<*, *>
    ): Either<Failure, Unit> {
        // Pops back to the entry named after targetScreenType, without waiting for the pop to
        // finish, and then pushes the new screen.
        return openScreenAsync(targetScreenType, null, false, false)
            .flatMapSuspending { navigateTo(screen) }
    }

    override suspend fun showAll(
        targetScreenType: ScreenType,
        screens: Array<Screen2<*, *>>
    ): Either<Failure, Unit> {
        return openScreenAsync(targetScreenType, null, false, false)
            .flatMapSuspending { openScreens(screens, DefaultPriority, false) }
    }

    override suspend fun goBack(screen: Screen2<*, *>): Either<Failure, Unit> {
        // Removes the top entry asynchronously and then opens the given screen in its place.
        return popScreen(null, false, false)
            .flatMapSuspending { navigateTo(screen) }
    }

    override suspend fun openDialog(result: ResultBase?): Either<Failure, Unit> {
        // Pops the top entry immediately and queues result for the screen that the entry covered.
        return popScreen(result, false, true)
    }

    override suspend fun showDialog(
        targetScreenType: ScreenType,
        result: ResultBase?
    ): Either<Failure, Unit> {
        // Pops immediately back to the entry named after targetScreenType, queueing result for
        // that screen.
        return openScreenAsync(targetScreenType, result, false, true)
    }

    override suspend fun dismissDialog(result: ResultBase?): Either<Failure, Unit> {
        // Passing true skips waiting for the Active state, so this pops even after saveState.
        return popScreen(result, true, true)
    }

    override fun canNavigate(targetScreenType: ScreenType): Either<Failure, Boolean> {
        // Checks only whether a fragment tagged with the type's name is still attached to the
        // manager.
        val manager = fragmentManager() ?: return Either.Right(false)
        return Either.Right(manager.findFragmentByTag(targetScreenType.name) != null)
    }

    override fun isShowing(targetScreenType: ScreenType): Either<Failure, Boolean> {
        // Compares names only and never touches the fragment manager.
        return Either.Right(targetScreenType.name == currentScreenName)
    }

    /**
     * Runs for every commit and pop. Popping methods set currentScreenName before popping, so the
     * lookup finds the screen being returned to.
     */
    override fun onBackStackChanged() {
        screenResults.forEach { screenResult ->
            fragmentManager()?.findFragmentByTag(currentScreenName)?.also { fragment ->
                when (fragment) {
                    is BaseMvpFragment<*, *>, is BaseMvpFragment3<*, *>, is CommonScreenFragment<*, *> -> {
                        // Each queued result becomes its own RESULT_OK call, with the request code
                        // taken from the last opened screen's priority.
                        fragment.onActivityResult(
                            requestCode.priority,
                            Activity.RESULT_OK,
                            Intent().putExtra(EXTRA_SCREEN_RESULT, screenResult)
                        )
                    }

                    else -> throw IllegalArgumentException(
                        "Can not provide screen result screen result key for $fragment"
                    )
                }
            }
        }
        // Results are dropped when the activity is gone or no fragment carries the current tag.
        screenResults.clear()
    }

    // endregion

    private fun fragmentManager(): FragmentManager? = activityRef.get()?.supportFragmentManager

    private suspend fun openScreens(
        screens: Array<Screen2<*, *>>,
        priority: ScreenPriority,
        executePending: Boolean
    ): Either<Failure, Unit> {
        // Suspends while saveState has marked the navigator Inactive, until the next onStart or
        // onResume.
        if (screenState.value == ScreenNavigatorState.Inactive) {
            awaitActiveState()
        }
        return fragmentManager()?.let { screenFragmentManager ->
            withContext(Dispatchers.Main.immediate) {
                for (screen in screens) {
                    showScreen(screenFragmentManager, screen, priority)
                }
                when {
                    // Skipped once state is saved, leaving the commits pending.
                    executePending -> if (!screenFragmentManager.isStateSaved) {
                        screenFragmentManager.executePendingTransactions()
                    }
                }
                successUnit
            }
        } ?: Either.Left(NavigationFailure.Internal)
    }

    private suspend fun openScreen(
        screen: Screen2<*, *>,
        priority: ScreenPriority,
        executePending: Boolean
    ): Either<Failure, Unit> {
        // These four types never touch the fragment manager and so never wait for the Active
        // state; every other type is pushed as a single fragment.
        return when (screen.type) {
            ShareTextScreenType, UrlViewerScreenType, LanviTecScreenType, FaqScreenType -> {
                val screenData = screen.data
                val screenType = screen.type
                when (screenType) {
                    ShareTextScreenType -> {
                        // Throws if the screen carries no data or data of another type.
                        screenData as ShareTextScreenData
                        val activity = activityRef.get() ?: return Either.Left(NavigationFailure.Internal)
                        startExternalActivity(
                            activity,
                            Intent(Intent.ACTION_SEND)
                                .putExtra(Intent.EXTRA_TEXT, screenData.text)
                                .putExtra(Intent.EXTRA_SUBJECT, screenData.subject)
                                .setType("text/plain")
                        )
                    }

                    UrlViewerScreenType -> {
                        screenData as UrlViewerScreenData
                        val activity = activityRef.get() ?: return Either.Left(NavigationFailure.Internal)
                        startExternalActivity(
                            activity,
                            Intent(Intent.ACTION_VIEW).setData(Uri.parse(screenData.url))
                        )
                    }

                    LanviTecScreenType -> {
                        screenData as CrossPromoScreenData
                        // The screen data is not passed on; all three arguments are null.
                        externalNavigator.launchLanviTec(null, null, null)
                        successUnit
                    }

                    FaqScreenType -> {
                        val activity = activityRef.get() ?: return Either.Left(NavigationFailure.Internal)
                        // Started directly rather than through startExternalActivity, so any
                        // exception from startActivity reaches the caller.
                        activity.startActivity(Intent(activity, CommonFaqActivity::class.java).apply {
                            putExtra("http_or_file_url", httpOrFileUrl)
                            putExtra("should_hide_system_ui", true)
                        })
                        successUnit
                    }

                    else -> throw IllegalArgumentException("Unknown external screen type: ${screen.type}")
                }
            }

            else -> openScreens(
                arrayOf(screen),
                priority,
                executePending
            )
        }
    }

    /**
     * A missing handler for the intent is logged and reported as NavigationFailure.Internal
     * instead of crashing.
     */
    private fun startExternalActivity(activity: Activity, intent: Intent): Either<Failure, Unit> {
        return try {
            activity.startActivity(intent)
            successUnit
        } catch (error: ActivityNotFoundException) {
            defaultLogger().error(throwable = error)
            Either.Left(NavigationFailure.Internal)
        }
    }

    /**
     * Despite its name, this adds no fragment. It pops the back stack down to the entry named
     * screenName, queues screenResult, and makes screenName current.
     */
    private suspend fun showFragment(
        manager: FragmentManager,
        screenName: String?,
        screenResult: ResultBase?,
        safeCommit: Boolean,
        addToBackStack: Boolean
    ): Either<Failure, Unit> {
        // safeCommit only decides whether to wait for Active; the pops themselves are the same
        // either way.
        if (!safeCommit && screenState.value == ScreenNavigatorState.Inactive) {
            awaitActiveState()
        }
        return withContext(Dispatchers.Main.immediate) {
            screenResult?.let { screenResults.add(it) }
            // Named before the pop: the pop reports the back stack change at once, and the queued
            // results go to the fragment under this name.
            currentScreenName = screenName
            if (addToBackStack) {
                // The immediate pop runs the back-stack change, and so result delivery, before
                // this returns, while popBackStack only schedules it.
                manager.popBackStackImmediate(screenName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else {
                manager.popBackStack(screenName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            successUnit
        }
    }

    private fun showScreen(
        manager: FragmentManager,
        screen: Screen2<*, *>,
        priority: ScreenPriority
    ) {
        // Commits without running pending transactions; openScreens decides whether to flush them.
        val transaction = manager.beginTransaction()

        getTransitionAnimation(screen)?.let {
            transaction.setCustomAnimations(it.enter, it.exit, it.popEnter, it.popExit)
        }

        val fragment = when (screen.type) {
            is NamedScreenType -> createInternalFragment(screen as Screen2<NamedScreenType, *>)
            is CustomScreenType -> createExternalFragment(screen as Screen2<CustomScreenType, *>)
        }

        // Dialogs are added on top of the current screen, other screens replace it
        when (fragment) {
            is DialogFragment -> transaction.add(R.id.fragmentContainer, fragment, screen.typeName)
            else -> transaction.replace(R.id.fragmentContainer, fragment, screen.typeName)
        }
        // The entry is named after the screen being covered. With A current, opening B creates an
        // entry named A, and popping that entry returns to A.
        transaction.addToBackStack(currentScreenName)
        transaction.commit()

        // Updated only after the commit is queued, so the back-stack entry above keeps the
        // previous name.
        currentScreenName = screen.typeName
        requestCode = priority
    }

    /**
     * Both start and resume publish Active, so navigation resumes as soon as the activity is
     * started.
     */
    private inner class ScreenNavigatorLifecycleObserver : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            notifyResumed()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            notifyResumed()
        }
    }

    private fun notifyResumed() {
        screenState.offerIfOpen(ScreenNavigatorState.Active)
    }

    /**
     * The subscription first receives the current value, so this returns at once when the state is
     * already Active. If the channel closes first, firstOrNull yields null and the cast throws.
     */
    private suspend fun awaitActiveState() {
        screenState.openSubscription().consumeAsFlow().firstOrNull {
            it == ScreenNavigatorState.Active
        } as ScreenNavigatorState.Active
    }

    private sealed class ScreenNavigatorState {

        object Active : ScreenNavigatorState()
        object Inactive : ScreenNavigatorState()
    }

    /**
     * The top entry's name is the screen beneath it. With stack [entry A, entry B] while C is
     * shown, this targets B, removes B's entry and makes B current. With an empty back stack it
     * fails with EmptyBackStack.
     */
    private suspend fun popScreen(
        result: ResultBase?,
        commitAllowingStateLoss: Boolean,
        addToBackStack: Boolean
    ): Either<Failure, Unit> {
        val manager = fragmentManager() ?: return Either.Left(NavigationFailure.Internal)
        return if (manager.backStackEntryCount > 0) {
            Either.Right(manager.getBackStackEntryAt(manager.backStackEntryCount - 1).name)
        } else {
            Either.Left(NavigationFailure.EmptyBackStack)
        }.flatMapSuspending { nextBackStackEntryName ->
            showFragment(
                manager,
                nextBackStackEntryName,
                result,
                commitAllowingStateLoss,
                addToBackStack
            )
        }
    }

    /**
     * Needs only a type name, because showFragment pops to an existing entry rather than creating
     * a fragment.
     */
    private suspend fun openScreenAsync(
        targetScreenType: ScreenType,
        screenResult: ResultBase?,
        safeCommit: Boolean,
        addToBackStack: Boolean
    ): Either<Failure, Unit> {
        val currentFragmentManager = fragmentManager() ?: return Either.Left(NavigationFailure.Internal)
        return showFragment(
            currentFragmentManager,
            targetScreenType.name,
            screenResult,
            safeCommit,
            addToBackStack
        )
    }

    private companion object {
        const val ARG_PARAM_SCREEN_DATA = "ARG_PARAM_SCREEN_DATA"
        const val BUNDLE_CURRENT_SCREEN_NAME = "BUNDLE_CURRENT_SCREEN_NAME"
        const val BUNDLE_CURRENT_REQUEST_CODE = "BUNDLE_CURRENT_REQUEST_CODE"
        /**
         * Intent extra key under which each ResultBase reaches onActivityResult.
         */
        const val EXTRA_SCREEN_RESULT = "com.dradario.piano.SCREEN_RESULT"
    }
}
