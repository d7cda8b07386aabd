/*
 * Resolves a URL's file extension by delegating to Android's MimeTypeMap.getFileExtensionFromUrl.
 */
package app.integration

import android.webkit.MimeTypeMap
import app.files.FileExtensionResolver

class FileExtensionExtractor : FileExtensionResolver {
    override fun getFileExtension(url: String?): String {
        return MimeTypeMap.getFileExtensionFromUrl(url)
    }
}
