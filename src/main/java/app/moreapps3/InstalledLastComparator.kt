package app.moreapps3

import com.dradario.moreapps.model.entity.AppModel

/**
 * Orders apps that are not installed before installed ones, keeping the order within each group.
 */
object InstalledLastComparator : Comparator<AppModel> {

    override fun compare(first: AppModel, second: AppModel): Int =
        first.isInstalled.compareTo(second.isInstalled)
}
