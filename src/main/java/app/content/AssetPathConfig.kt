/*
 * Supplies fixed relative paths for bundled sounds, sound fonts and JSON config files through the
 * SongMetadata, AssetPathRepository and ResourcePaths contracts. Every property is a constant
 * getter, so no state is held. The overridden names do not describe their values; callers must go
 * by the mapping below.
 */
package app.content

import app.repository.AssetPathRepository
import app.repository.SongMetadata
import com.dradario.piano.data.repository.ResourcePaths

class AssetPathConfig : ResourcePaths(), SongMetadata, AssetPathRepository {

    override val key: String get() = "sfx/music"

    // asset and configuration paths
    private val instrumentsDir: String get() = "sfx/music/instruments"
    /**
     * These three paths hold a %s placeholder, which nothing in this class fills in.
     */
    private val instrumentConfigPath: String get() = "data/config/instruments/%s.json"
    private val taskConfigPath: String get() = "data/config/tasks/%s.json"
    private val currentTasksPath: String get() = "data/config/current_tasks/%s.json"
    private val dailyGiftsPath: String get() = "data/config_temp/daily_gifts.json"

    private val soundPath: String get() = "sfx/sound"

    private val fonts: String get() = "sfx/sound_fonts"

    /**
     * For example, title gives "sfx/sound", label gives the instrument config template and locale
     * gives the instruments folder.
     */
    override val title: String get() = soundPath
    override val artist: String get() = dailyGiftsPath
    override val genre: String get() = currentTasksPath
    override val url: String get() = fonts
    override val fileName: String get() = taskConfigPath
    override val locale: String get() = instrumentsDir
    override val label: String get() = instrumentConfigPath

    // The sound repositories (audio.assets) find their sounds under the sound folder.
    override fun getRootPath() = soundPath

    /**
     * Shared and own root are the same sound folder.
     */
    override fun getSharedRootPath() = soundPath

    private companion object
}
