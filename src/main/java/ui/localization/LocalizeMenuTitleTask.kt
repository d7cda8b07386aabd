/*
 * Runs from the view's message queue, swaps a menu item title that carries the localization marker
 * for the string resource it names, and sets the title in every case.
 */
package ui.localization

import android.content.Context
import android.view.View
import androidx.appcompat.view.menu.ListMenuItemView

class LocalizeMenuTitleTask(
    private val view: View,
    private val context: Context
) : Runnable {
	
	override fun run() {
		val listTypeView = (view as ListMenuItemView)
		val itemData = listTypeView.itemData
		
		var text = itemData.title.toString()
		
		if (text.contains("[%_lokalize_%]")) {
			// Removes every copy of the marker, so "[%_lokalize_%]menu_help" looks up the string
			// named menu_help.
			val stringResourceKey = text.replace("[%_lokalize_%]", "")
			text = context.getString(
				context.resources.getIdentifier(
					stringResourceKey,
					"string", context.packageName
				)
			)
		}
		
		listTypeView.setTitle(text)
	}
}
