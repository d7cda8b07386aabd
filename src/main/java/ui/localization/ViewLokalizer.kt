/*
 * Localizes a newly created view from its XML attributes. For a TextView, text and hint declared
 * as string resources are resolved again through the given context; text or hint not declared that
 * way is replaced by the resource it names when it carries the "[%_lokalize_%]" marker. A
 * ListMenuItemView has its title handled later by a posted LocalizeMenuTitleTask, but only if that
 * AppCompat class could be loaded when this object was built.
 */
package ui.localization

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.menu.ListMenuItemView
import com.dradario.customlocalization.R

class ViewLokalizer {
	
	private var hasMenuItemView = false
	
	/**
	 * The class is probed by name so that the short-circuit in the menu check skips the
	 * ListMenuItemView type test when AppCompat's menu view cannot be loaded.
	 */
	init {
		try {
			Class.forName("androidx.appcompat.view.menu.ListMenuItemView")
			hasMenuItemView = true
		} catch (ignore: ClassNotFoundException) {
		}
	}
	
	fun applyLokalization(v: View?, context: Context, attrs: AttributeSet?): View? {
		if (v == null || v.getTag(666) == true)
			return v
		
		val nsattribute = context.obtainStyledAttributes(
			attrs, intArrayOf(
				android.R.attr.id,
				android.R.attr.text,
				android.R.attr.title
			)
		)
		
		if (v is TextView) {
			
			val tv = v
			
			
			val textattribute = context.obtainStyledAttributes(
				attrs, intArrayOf(
					android.R.attr.id,
					android.R.attr.text,
					android.R.attr.hint
				)
			)
			var hasAttributes = false
			var hasHint = false
			if (textattribute != null) {
				// Index 1 is android.R.attr.text in the array above; -1 means the attribute is
				// absent or is not a resource reference.
				val textstringid = textattribute.getResourceId(1, -1)
				if (textstringid != -1 &&
					"string" == context.resources.getResourceTypeName(textstringid)
				) {
					hasAttributes = true
					
					val resoulvedText = context.getText(textstringid)
					val currentText = tv.text
					if (currentText != resoulvedText) {
						tv.text = resoulvedText
					}
				}
				val texthintid = textattribute.getResourceId(2, -1)
				if (texthintid != -1 &&
					"string" == context.resources.getResourceTypeName(texthintid)
				) {
					hasHint = true
					val resoulvedHint = context.getText(texthintid)
					if (resoulvedHint != tv.hint) {
						tv.hint = resoulvedHint
					}
				}
			}
			
			if (!hasAttributes) {
				tv.text?.toString()?.let {
					if (it.contains(DEFAULT_TEXT_PLACEHOLDER)) {
						val stringResourceKey = it.replace(DEFAULT_TEXT_PLACEHOLDER, "")
						tv.text = context.getText(
							context.resources.getIdentifier(
								stringResourceKey,
								"string", context.packageName
							)
						)
					}
				}
			}
			if (!hasHint) {
				tv.hint?.toString()?.let {
					if (it.contains(DEFAULT_TEXT_PLACEHOLDER)) {
						val stringResourceKey = it.replace(DEFAULT_TEXT_PLACEHOLDER, "")
						tv.hint = context.getText(
							context.resources.getIdentifier(
								stringResourceKey,
								"string", context.packageName
							)
						)
					}
				}
			}
			
			textattribute?.recycle()
		}
		
		if (hasMenuItemView &&
			v is ListMenuItemView &&
			v.getTag(R.id.lokalize_type_preference_id) != true
		) {
			v.setTag(R.id.lokalize_type_menu_id, true)
			// Posting defers the title rewrite until after this call returns; the menu-type tag is
			// set first, and a view already tagged as the preference type is skipped.
			v.post(LocalizeMenuTitleTask(v, context))
		}
		
		nsattribute?.recycle()
		
		return v
	}
	
	private companion object {
		private const val DEFAULT_TEXT_PLACEHOLDER = "[%_lokalize_%]"
	}
}
