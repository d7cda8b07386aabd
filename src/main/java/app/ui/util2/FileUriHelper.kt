/*
 * Two unrelated helpers: one turns a path under the app's internal files directory into a content
 * URI through the FileProvider, and one hides the soft keyboard for an activity.
 */
package app.ui.util2

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.FileProvider
import java.io.File

object FileUriHelper {

    /**
     * filePath is resolved relative to context.filesDir, and the authority must match a
     * FileProvider declared for the app; FileProvider rejects files outside its configured paths.
     */
    fun getFileUri(context: Context, filePath: String): Uri = FileProvider.getUriForFile(
            context,
            "com.dradario.piano.games.music.keyboard.fileprovider",
            File(context.filesDir, filePath)
    )

    fun hideKeyboard(activity: Activity) {
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        (activity.currentFocus ?: View(activity)).also {
            inputManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}
