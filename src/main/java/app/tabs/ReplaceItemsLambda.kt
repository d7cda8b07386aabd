package app.tabs

import app.category.CategorySection

class ReplaceItemsLambda(private val selrovexPresenter: SelrovexPresenter) : (List<CategorySection>) -> Unit {
    override fun invoke(items: List<CategorySection>) {
        // Refills the same list in place, so the view always receives the presenter's own
        // instance.
        selrovexPresenter.drawerItems.clear()
        selrovexPresenter.drawerItems.addAll(items)
        val selrovexView = selrovexPresenter.viewOrNull()
        selrovexView?.showDrawerItems(selrovexPresenter.drawerItems)
    }
}
