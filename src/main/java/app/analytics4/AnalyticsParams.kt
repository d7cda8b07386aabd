/*
 * Carries the nullable API key and environment that InhouseAnalytics requires before it
 * initializes.
 */
package app.analytics4

data class AnalyticsParams(
    val apiKey: String?,
    val environment: InhouseAnalytics.Environment?
) {
    override fun toString(): String =
        "ExampleInhouseAnalystParams(apiKey=$apiKey, environment=$environment)"
}
