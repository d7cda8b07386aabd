/*
 * Serializable page kinds for onboarding. Intro and outro pages always allow continuing and have
 * no options, while choice pages always have options and set continuing and skipping per page.
 */
package onboarding

import app.notifications.PageContent
import java.io.Serializable

/**
 * canContinue and hasOptions are plain constructor parameters, not properties, so only content is
 * kept on the object.
 */
sealed class OnBoardingPage(val content: PageContent, canContinue: Boolean, hasOptions: Boolean) : Serializable {

    class IntroPage(content: PageContent) : OnBoardingPage(content, true, false)

    class OutroPage(content: PageContent) : OnBoardingPage(content, true, false)

    class ChoicePage(content: PageContent, canContinue: Boolean, val isSkippable: Boolean) :
        OnBoardingPage(content, canContinue, true)
}
