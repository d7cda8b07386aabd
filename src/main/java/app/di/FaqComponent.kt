package app.di

import android.app.Activity
import app.analytics9.FaqAnalytics
import app.consent3.SendEmailResolver
import com.dradario.piano.android.ui.activity.CommonFaqActivity

/**
 * The FAQ activity (CommonFaqActivity): the page's tap analytics, sent through the app's analyst,
 * and the mail sender of its mailto links. Made by AppComponent.faqComponentBuilder().
 */
internal class FaqComponent(private val app: AppComponent) : FaqInjector.Builder, FaqInjector {

    private var activity: Activity? = null

    override fun activity(activity: Activity) = apply { this.activity = activity }

    override fun build(): FaqInjector = this

    override fun inject(activity: CommonFaqActivity) {
        activity.faqAnalytics = FaqAnalytics(app.analyst)
        activity.sendEmailResolver = SendEmailResolver(checkNotNull(this.activity) { "FaqComponent needs the activity" })
    }
}
