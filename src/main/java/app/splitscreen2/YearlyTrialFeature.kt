/*
 * Resolves a title from the given resource source for one fixed product key string.
 */
package app.splitscreen2

import app.source.ResourceSource
import resolve.TitleResolver

class YearlyTrialFeature(splitFeatureRepository: ResourceSource) :
    TitleResolver(splitFeatureRepository, "piano.crush.yearly.trial.3days.89")
