package ads.mediation

/**
 * The ad loading request that contains several properties that identify the ad.
 */
internal data class AdvtLoadingRequest(val advtType: AdPlacement,
                                       val loadingSource: Advertisement.LoadingSource,
                                       val advtParams: Advertisement.AdvtParams?)
