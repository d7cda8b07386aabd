/*
 * Builds a PromoPresenter for each campaign and drops the ones it cannot map. Each campaign first
 * gets its PromoBundle from CampaignPromoMapper. createPresenter then picks a presenter by the
 * campaign's ad type and, for provider-backed types, by the type of the first creative,
 * registering a click action in CampaignActionRegistry on the way. Missing URLs or load timeouts
 * are logged through logMissingField, while subscription campaigns and the HTML creative in the
 * generic branch throw.
 */
package promo.campaign

import app.activityaction.NoOpActivityAction
import app.activityaction.OptionalTaggedActivityAction
import app.activityaction.TaggedActivityAction
import app.creative.Creative
import app.creative.CreativeType
import app.lanvitec.CustomLanviTecActionStrategy
import app.logging.Logger2
import app.model.AdProvider
import app.model.AdType.CROSS_PROMO
import app.model.AdType.CUSTOM
import app.model.AdType.EXTERNAL
import app.model.AdType.INTERSTITIAL
import app.model.AdType.RATE_REQUEST_CUSTOM
import app.model.AdType.RATE_REQUEST_NATIVE
import app.model.AdType.NOTIFICATION
import app.model.AdType.SUBSCRIPTION
import app.model.DataHolder
import app.model.LoadTimeoutConfig
import app.promo.model.BannerPromo as BannerPromoConfig
import app.promo.model.CustomPromo as CustomPromoConfig
import app.promo.model.HtmlPromo as HtmlPromoConfig
import app.promo.model.InterstitialPromo as InterstitialPromoConfig
import app.promo.model.NativeRateRequestPromo
import app.promo.model.NotificationPromo
import app.promo.model.PromoBundle
import app.promo.model.SystemAlertPromo
import app.promo3.BannerPromo
import app.promo3.CustomPromo
import app.promo3.HtmlPromo
import app.promo3.InterstitialPromo
import app.promo3.NativeRatePromo
import app.promo3.OneButtonDialogPromo
import app.promo3.PromoPresenter
import app.promo3.TwoButtonDialogPromo
import campaign.LanviTecCampaign
import campaign.CustomCampaign
import campaign.ExternalCampaign
import campaign.InterstitialCampaign
import campaign.RateRequestCustomCampaign
import campaign.RateRequestNativeCampaign
import campaign.SubscriptionCampaign
import campaign.strategies.CampaignActionRegistry
import creative.BannerCreative
import creative.HtmlCreative
import creative.NotificationCreative
import creative.SystemAlertCreative
import dependencies.AppComponent

class CampaignToPromoMapper(private val campaignToPromoConfigMapper: CampaignPromoMapper) {

    /**
     * Logs a verbose line naming the missing field, the creative type and the campaign id.
     */
    private fun logMissingField(logger: Logger2, campaign: DataHolder, creative: Creative, field: String) {
        logger.verbose("CampaignToPromoMapper",
            "Can't find field " +
                "'$field' for creative with type '${creative.data.type}'. Campaign id: ${campaign.data.id}"
        )
    }

    fun mapCampaigns(campaigns: List<DataHolder>, dependencies: AppComponent): List<PromoPresenter<*>> {
        val logger = dependencies.appDependencies.userRepository

        // A null presenter is logged and left out of the result. An exception from createPresenter
        // escapes and stops the whole list.
        return campaigns.mapNotNull { campaign ->
            val promoBundle = campaignToPromoConfigMapper.mapCampaign(campaign, dependencies)

            val presenter = createPresenter(campaign, promoBundle, dependencies, logger)

            presenter ?: logger.verbose("CampaignToPromoMapper", "Can't map campaign to promo. Campaign: $campaign")

            presenter
        }
    }

    private fun createPresenter(campaign: DataHolder, promoBundle: PromoBundle, dependencies: AppComponent, logger: Logger2): PromoPresenter<*>? {
        val appDependencies = dependencies.appDependencies
        // This when is used as an expression without else, so every AdType needs a branch, and a
        // new type will not compile until one is added here.
        return when (campaign.data.type) {
            CROSS_PROMO,
            RATE_REQUEST_CUSTOM,
            SUBSCRIPTION,
            EXTERNAL,
            NOTIFICATION -> {
                // These types must be AdProvider instances with a non-null provider and at least
                // one creative. Only the first creative is used, and an empty list makes first()
                // throw NoSuchElementException.
                val adProvider = campaign as AdProvider
                val creative = adProvider.provider!!.creatives.first()

                // Subscription campaigns throw here, and LanviTec campaigns get a strategy that
                // opens their URL through lanviTecNavigator. Every other campaign gets an action
                // chosen by creative type, built from the campaign's URL.
                val action = when {
                    campaign is SubscriptionCampaign -> throw IllegalArgumentException("Subscription campaign is not supported.")
                    campaign is LanviTecCampaign -> {
                        val url = campaign.url

                        CustomLanviTecActionStrategy(
                            logger = logger,
                            customLanviTecOpener = appDependencies.lanviTecNavigator,
                            promotedAppUrl = url
                        )
                    }
                    else -> {
                        val url = when (campaign) {
                            is RateRequestCustomCampaign -> campaign.rateUrl
                            is ExternalCampaign -> campaign.url
                            is LanviTecCampaign -> campaign.url
                            else -> null
                        }

                        // A missing URL is only logged, and the system alert and banner actions
                        // then receive an empty string.
                        if (url == null) {
                            logMissingField(logger, campaign, creative, FIELD_URL)
                        }

                        when (creative.data.type!!) {
                            CreativeType.NATIVE_SYSTEM_ALERT -> NoOpActivityAction()
                            CreativeType.SYSTEM_ALERT -> OptionalTaggedActivityAction(url.orEmpty())
                            CreativeType.BANNER -> TaggedActivityAction(url.orEmpty())
                            CreativeType.HTML -> throw IllegalArgumentException("InApp html creative is not supported.")
                        }
                    }
                }
                // The action is registered under the campaign id before the presenter is built. It
                // stays registered even when a banner or HTML campaign is later dropped for
                // lacking a timeout.
                CampaignActionRegistry.register(adProvider.data.id, action)

                // Each cast below throws ClassCastException if the creative's declared type does
                // not match its class.
                when (creative.data.type!!) {
                    CreativeType.NATIVE_SYSTEM_ALERT -> {
                        creative as NotificationCreative
                        NotificationPromo(promoBundle, creative).let { promo ->
                            OneButtonDialogPromo(promo, adProvider.data.id)
                        }
                    }
                    CreativeType.SYSTEM_ALERT -> {
                        creative as SystemAlertCreative
                        SystemAlertPromo(promoBundle, creative).let { promo ->
                            TwoButtonDialogPromo(promo, adProvider.data.id)
                        }
                    }
                    CreativeType.BANNER -> {
                        creative as BannerCreative
                        // The timeout is read only from campaigns that implement
                        // LoadTimeoutConfig. Without it this branch yields null and the campaign
                        // is dropped.
                        val timeout = when (campaign) {
                            is LoadTimeoutConfig -> campaign.loadTimeoutSeconds
                            else -> null
                        }
                        if (timeout == null) {
                            logMissingField(logger, campaign, creative, FIELD_LOAD_TIME_SECONDS)
                        }
                        timeout?.let {
                            // Starts fetching the banner image before display. Both callbacks are
                            // empty, so a failed fetch is ignored.
                            dependencies.dialogHelper.getImage(creative.bannerImageUrl).subscribe({}, {})
                            BannerPromo(BannerPromoConfig(promoBundle, creative, timeout.toInt()), dependencies.launchCount, adProvider.data.id)
                        }
                    }
                    CreativeType.HTML -> {
                        creative as HtmlCreative
                        val timeout = when (campaign) {
                            is LoadTimeoutConfig -> campaign.loadTimeoutSeconds
                            else -> null
                        }
                        if (timeout == null) {
                            logMissingField(logger, campaign, creative, FIELD_LOAD_TIME_SECONDS)
                        }
                        timeout?.let {
                            // Preloads the HTML page before display, under the same timeout
                            // requirement as banners.
                            dependencies.viewModelFactory.load(creative.htmlUrl, null)
                            HtmlPromo(HtmlPromoConfig(promoBundle, creative, timeout.toInt(), appDependencies.diskCache), dependencies.launchCount, adProvider.data.id)
                        }
                    }
                }
            }
            // This type and the two below need no creative or registered action. Each campaign is
            // cast to its class and wrapped with its id and the logger.
            RATE_REQUEST_NATIVE -> {
                campaign as RateRequestNativeCampaign
                NativeRatePromo(NativeRateRequestPromo(promoBundle), campaign.data.id, logger)
            }
            INTERSTITIAL -> {
                campaign as InterstitialCampaign
                // A null preCacheStep becomes 0.
                InterstitialPromo(InterstitialPromoConfig(promoBundle, campaign, campaign.preCacheStep ?: 0), campaign.data.id, logger)
            }
            CUSTOM -> {
                campaign as CustomCampaign
                CustomPromo(CustomPromoConfig(promoBundle, campaign), campaign.data.id, logger)
            }
        }
    }

    companion object {
        /**
         * Field names that logMissingField reports.
         */
        private const val FIELD_URL = "url"
        private const val FIELD_LOAD_TIME_SECONDS = "loadTimeoutSeconds"
    }
}
