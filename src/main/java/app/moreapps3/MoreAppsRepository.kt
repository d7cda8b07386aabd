/*
 * Turns the router's feature config into a cached list of apps to show. getApps builds the list
 * only while the cache is empty. Active entries become AppModel values, the feature's flags then
 * hide or reorder installed apps, and the count is capped. getApp indexes into that list, and
 * refresh clears the cache so the next read rebuilds it from the current feature.
 */
package app.moreapps3

import com.dradario.moreapps.model.entity.AppModel
import moreapps.mvp.MoreAppsRouter
import moreapps.mvp.MoreAppsSection

class MoreAppsRepository(
    private val resolver: MoreAppsRouter
) : MoreAppsSection {

    companion object {
        /**
         * isDefault is true only for apps whose appName is in this list.
         */
        private val knownAppIds = arrayOf(
            "drums",
            "guitar", "guitar_play",
            "metronome",
            "piano",
            "toy_guitar",
            "tuner",
            "ukulele",
            "xylophone",

            "beat_maker",
            "beat_maker_star",

            "piano_crush",
            "karaoke",
            "music_zen"
        )

    }

    private val cachedApps = mutableListOf<AppModel>()

    /**
     * Falls back to a fixed title when the router has no feature or the feature has no title.
     */
    override fun getTitle(): String = resolver.feature?.screenTitle ?: "More Apps"

    override fun getApp(position: Int): AppModel? {
        // Null when position is outside the shown list (an empty one included), which the
        // presenter's callers check for.
        return getApps().getOrNull(position)
    }

    override fun getApps(): List<AppModel> {
        // An empty result never fills the cache, so with no feature or no active apps the list is
        // rebuilt on every call.
        if (cachedApps.isEmpty()) {
            val feature = resolver.feature
            val apps = feature?.appsInfos
                ?.filter { it.active }
                ?.map {
                    AppModel(
                        name = it.appName,
                        title = it.title,
                        description = it.appDescription,
                        iconUrl = it.iconImageUrl,
                        bgPortraitUrl = it.backPortImageUrl,
                        bgLandscapeUrl = it.backLandImageUrl,
                        packageName = it.appId,
                        hideFreeRibbon = it.hideFreeRibbon,
                        hasFreeMark = it.free,
                        isInstalled = resolver.isInstalled(it.appId),
                        hasNewMark = it.new,
                        isDefault = knownAppIds.contains(it.appName),
                        productId = it.productId,
                        linkToApp = it.linkToApp
                    )
                }
                ?: emptyList()

            var appsToShow = apps
            if (feature != null) {
                val appsToDisplay =
                    if (feature.hideInstalledApps()) {
                        // Installed apps without a product are hidden only while some app is not installed
                        if (apps.any { !it.isInstalled }) {
                            // For example, an installed app with an empty productId next to an
                            // uninstalled app leaves only the uninstalled one, while a list where
                            // every app is installed stays whole.
                            apps.filterNot { it.isInstalled && it.productId.isEmpty() }
                        } else {
                            apps
                        }
                    } else {
                        if (feature.moveInstalledToEnd()) {
                            apps.sortedWith(InstalledLastComparator)
                        } else {
                            apps
                        }
                    }
                // The cap applies after hiding or sorting, so hidden apps do not take up slots.
                appsToShow = appsToDisplay.take(feature.maxAppShown())
            }
            cachedApps.addAll(appsToShow)
        }

        // Returns the cache list itself, so a caller holding it sees it emptied by refresh.
        return cachedApps
    }

    override fun refresh() {
        cachedApps.clear()
    }

}
