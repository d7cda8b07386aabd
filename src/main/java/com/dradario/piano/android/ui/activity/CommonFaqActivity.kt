/*
 * FAQ screen that is injected through the application's FAQ component and connects the base FAQ
 * page to analytics and email. Mail links are handled here by sending their recipient and subject
 * to SendEmailResolver.
 */
package com.dradario.piano.android.ui.activity

import app.analytics9.AnalyticsTracker
import android.net.MailTo
import android.os.Bundle
import com.dradario.AndroidApplication
import com.dradario.support.faq.BaseFaqActivity
import app.screen.data3.EmailScreenData
import javax.inject.Inject
import app.consent3.SendEmailResolver

class CommonFaqActivity : BaseFaqActivity() {

    @Inject
    lateinit var faqAnalytics: AnalyticsTracker

    @Inject
    lateinit var sendEmailResolver: SendEmailResolver

    /**
     * Returning true reports the link as handled; only the recipient and subject are forwarded,
     * not any other part of the mailto.
     */
    override fun handleMailTo(mailTo: MailTo): Boolean {
        sendEmailResolver.send(EmailScreenData(mailTo.to, mailTo.subject))
        return true
    }

    override fun createJsInterface(): AnalyticsTracker {
        return faqAnalytics
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so both lateinit fields are set before any
        // base-class code that runs there.
        val builder = (application as AndroidApplication)
            .appComponent
            .faqComponentBuilder()
        builder.activity(this)
        builder.build().inject(this)
        super.onCreate(savedInstanceState)
    }
}
