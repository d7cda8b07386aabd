/*
 * Builds a "category_selected" analytics event whose parameters are the parent's category
 * parameters plus an "action" entry named from the interaction code.
 */
package analytics3

import app.analytics5.CategoryParams
import app.category2.CategoryInfo

class CategorySelectedEvent(categoryInfo: CategoryInfo, private val categorySelectedAction: Int) :
    CategoryParams(categoryInfo) {

    override fun getEventName() = "category_selected"

    /**
     * Built once on first access, so each getParameters call returns this same map object, with
     * any changes callers made to it.
     */
    private val params: MutableMap<String, String> by lazy {
        super.getParameters().apply {
            this["action"] = InteractionNames.nameOf(categorySelectedAction)
        }
    }

    override fun getParameters(): MutableMap<String, String> = params
}
