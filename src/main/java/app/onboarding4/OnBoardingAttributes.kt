/*
 * Adds the onboarding type name under "type" to the base attribution parameters; the map is built
 * once, and that same map is returned afterward.
 */
package app.onboarding4

import app.analytics7.BaseAttributionEvent

class OnBoardingAttributes(onBoardingType: Int) : BaseAttributionEvent() {

    private val attributes by lazy {
        super.getParameters()
            .apply { put("type", OnboardingEventNames.onboardingTypeName(onBoardingType)) }
    }

    override fun getParameters(): MutableMap<String, String> {
        return attributes
    }
}
