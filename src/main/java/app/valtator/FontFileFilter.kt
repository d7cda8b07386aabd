/*
 * Accepts only files whose names start with the owner's fontName, ignoring case, and end in
 * ".ttf".
 */
package app.valtator

import java.io.File
import java.io.FilenameFilter

internal class FontFileFilter(private val owner: GameProgress) : FilenameFilter {

  override fun accept(dir: File, name: String): Boolean {
    return name.startsWith(owner.fontName, true)
      && name.endsWith(".ttf", true)
  }
}
