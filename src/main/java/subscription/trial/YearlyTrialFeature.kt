/*
 * Passes the token source and a fixed default string to SourceLookup, which performs the lookup.
 */
package subscription.trial

import app.source.TokenSource
import sourcelookup.SourceLookup

class YearlyTrialFeature(
    unlockSongFeatureRepository: TokenSource
) : SourceLookup(
    repository = unlockSongFeatureRepository,
    defaultValue = "piano.crush.yearly.trial.3days.89"
)
