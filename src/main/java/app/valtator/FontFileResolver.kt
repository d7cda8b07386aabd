/*
 * Returns the first of the given files whose name contains the passed text, ignoring case, or null
 * if none does.
 */
package app.valtator

import com.badlogic.gdx.files.FileHandle

internal class FontFileResolver(
  private val owner: GameProgress,
  private val files: List<FileHandle>
) : (String) -> FileHandle? {
  override fun invoke(fontModifier: String): FileHandle? {
    return owner.findFontsByName(files, fontModifier).firstOrNull()
  }
}
