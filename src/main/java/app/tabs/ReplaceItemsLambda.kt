package app.tabs

import menu.items.MenuItem2
import menu.items.toDrawerMenuItem

class ReplaceItemsLambda(private val selrovexPresenter: SelrovexPresenter) : (List<MenuItem2>) -> Unit {
    override fun invoke(items: List<MenuItem2>) {
        // Refills the presenter's list in place; the view gets its items as drawer rows.
        selrovexPresenter.drawerItems.clear()
        selrovexPresenter.drawerItems.addAll(items)
        val selrovexView = selrovexPresenter.viewOrNull()
        selrovexView?.setDrawerMenuItems(selrovexPresenter.drawerItems.map { it.toDrawerMenuItem() })
    }
}
