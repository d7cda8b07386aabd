/*
 * Loads a BitmapFont asset by generating it with FreeType from a .ttf file that is chosen from
 * fontsDir during construction. Builder and its inner ParameterBuilder fill one shared
 * FreeTypeFontParameter, and build() then creates the instance, whose initializer lists the
 * matching files and fixes fontPath. load() must run before get() succeeds or configureTexture()
 * has any effect. unload() disposes the font and clears the loaded flag.
 */
package app.valtator

import com.badlogic.gdx.assets.loaders.FileHandleResolver
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.Texture.TextureFilter
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter
import java.util.Locale

class GameProgress private constructor(builder: Builder) :
  TypedKey<BitmapFont>(
    builder.assetName,
    BitmapFont::class.java
  ) {

  private val fontsDir: String = builder.fontsDir
  private val resolver: FileHandleResolver = InternalFileHandleResolver()
  private val fontParameter: FreeTypeFontParameter = builder.parameter
  /**
   * This is declared before fontPath because FontFileFilter reads it inside that initializer. For
   * example, fileName "fonts/Roboto.ttf" with fontsDir "fonts/" gives "Roboto".
   */
  internal val fontName: String = fileName.replace(fontsDir, "").replace(".ttf", "")

  private var font: BitmapFont? = null
  /**
   * The order of choice is: a file matching both the style suffix and "_<language>", then any file
   * with "_<language>", then a style match, then the last listed file, and otherwise an exception.
   * For example, with suffix "-bold", files Roboto_ru.ttf and Roboto-bold.ttf, and language ru, no
   * file has both parts, so Roboto_ru.ttf wins.
   */
  private val fontPath: String = run {
    val style = builder.style
    val fontFiles =
      InternalFileHandleResolver().resolve(fontsDir)
        .list(FontFileFilter(this)).toList()
    val locale = Locale.getDefault()
    val localeFont: FileHandle? =
      findFontForLocale(findFontsByName(fontFiles, style.suffix), locale)
    val systemFont = findFontForLocale(fontFiles, locale)

    val fontResolver = FontFileResolver(this, fontFiles)
    var styleFont: FileHandle? = fontResolver.invoke("$fontName${style.suffix}.ttf")
    if (styleFont == null) {
      // The second try matches on the suffix alone, and uses REGULAR's suffix when the style has
      // none.
      styleFont = fontResolver(style.suffix.ifEmpty { FontStyle.REGULAR.suffix })
    }
    val anyFont: FileHandle? = localeFont ?: systemFont ?: styleFont
    val font = anyFont
      ?: fontFiles.lastOrNull()
      ?: throw Exception("There is no fonts in $fontsDir folder")
    "$fontsDir${font.name()}"
  }

  override fun load() {
    if (!loaded) {
      // The generator is only needed to produce the font. It is disposed right after, while the
      // generated font lives until unload().
      val generator =
        FreeTypeFontGenerator(resolver.resolve(fontPath))
      font = generator.generateFont(fontParameter)
      // The loaded flag turns repeated load() calls into no-ops.
      loaded = true
      generator.dispose()
    }
  }

  override fun configureTexture() {
    if (loaded) {
      font?.region?.texture?.setFilter(fontParameter.minFilter, fontParameter.magFilter)
    }
  }

  override fun unload() {
    if (loaded) {
      loaded = false
      font?.dispose()
    }
  }

  override fun get(): BitmapFont {
    // Throws IllegalStateException while load() has not yet produced a font.
    return checkNotNull(font) { "You must call load() method before call get()" }
  }

  fun getFontParameter(): FreeTypeFontParameter {
    return fontParameter
  }

  internal fun findFontsByName(fontFiles: List<FileHandle>, fontName: CharSequence): List<FileHandle> {
    val fonts = ArrayList<FileHandle>()
    for (fontFile in fontFiles) {
      // This is a case-insensitive substring match. It keeps the input order and returns an empty
      // list when nothing matches.
      if (fontFile.name().contains(fontName, true)) {
        fonts.add(fontFile)
      }
    }
    return fonts
  }

  private fun findFontForLocale(fontFiles: List<FileHandle>, locale: Locale): FileHandle? {
    val fonts = findFontsByName(fontFiles, "_${locale.language}")
    return fonts.firstOrNull()
  }

  class Builder(
    val assetName: String,
    val fontsDir: String
  ) {

    init {
      // A trailing slash is required because fontPath is built by joining fontsDir and a file
      // name. An empty fontsDir makes last() throw.
      require(fontsDir.last() == '/') { "fontsDir should ends with '/'" }
    }

    val parameter: FreeTypeFontParameter = FreeTypeFontParameter()

    /**
     * Fixed to DEFAULT; nothing in the builder changes it.
     */
    val style: FontStyle = FontStyle.DEFAULT

    /**
     * It is an inner class so that setCharacters and build() write into the enclosing Builder's
     * parameter object. The defaults are size 48 and linear min and mag filters.
     */
    inner class ParameterBuilder {
      private var size: Int = 48
      private var minFilter =
        TextureFilter.Linear
      private var magFilter = minFilter

      fun setSize(value: Int): ParameterBuilder {
        size = value
        return this
      }

      /**
       * @param chars      all needed characters for generate
       * @param forDefault false - characters will be added for default list with existing
       */
      @JvmOverloads
      fun setCharacters(
        chars: String?,
        forDefault: Boolean = true
      ): ParameterBuilder {
        if (chars != null && chars.isNotEmpty()) {
          // When forDefault is true, chars replaces the character set; when it is false, chars is
          // appended to the current set. Null or empty chars leave the set unchanged.
          parameter.characters = if (forDefault) {
            chars
          } else {
            parameter.characters + chars
          }
        }
        return this
      }

      fun build(): GameProgress {
        // Copies the chosen values into the shared parameter before construction, and the new
        // instance stores that same object as fontParameter.
        parameter.size = size
        parameter.magFilter = magFilter
        parameter.minFilter = minFilter
        return GameProgress(this@Builder)
      }
    }
  }

  enum class FontStyle(val suffix: String) {
    DEFAULT(""),
    REGULAR("-regular"),
    BOLD("-bold"),
    ITALIC("-italic"),
    BOLD_ITALIC("-bold-italic"),
  }
}
