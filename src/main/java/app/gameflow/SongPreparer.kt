/*
 * Turns a SongData into the data a game needs: it prepares the song's files, loads its MIDI file
 * and local MP3 path, loads the selected instrument and picks a game skin. run chains these steps
 * with flatMapSuspending and map, so each step starts only inside the previous step's result, and
 * the pieces end up in one BaseGameDataImpl.
 */
package app.gameflow

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.preferences2.BaseUseCase
import app.midi.MidiFile
import app.song.Song
import app.song.usecase.PrepareSongUseCase
import app.song.usecase.SongMp3PathUseCase
import app.songs2.SongData
import app.settings3.UserPreferences
import app.di5.LoadSelectedInstrumentUseCase
import factories.LoadMidiFileUseCase
import app.level.BaseGameDataImpl
import app.enums.EnumUtils
import instrument.model.Instrument
import instrument.model.Instrument.GameSkin
import com.dradario.piano.domain.exception.Failure

class SongPreparer(
    private val prepareSongFiles: PrepareSongUseCase,
    private val getMidiFile: LoadMidiFileUseCase,
    private val getSongMp3LocalPath: SongMp3PathUseCase,
    private val loadSoundFontsForSelectedInstrument: LoadSelectedInstrumentUseCase,
    private val preferences: UserPreferences
) : BaseUseCase<SongData, BaseGameDataImpl>() {

    override suspend fun run(input: SongData): Either<Failure, BaseGameDataImpl> =
        prepareSong(input.song).flatMapSuspending { (midiFile, mp3File) ->
            loadSoundFonts().map { (instrument, instrumentColor) ->
                BaseGameDataImpl(
                    songData = input,
                    midiFile = midiFile,
                    mp3LocalPath = mp3File,
                    instrument = instrument,
                    actualGameSkin = instrumentColor
                )
            }
        }

    private suspend fun prepareSong(song: Song): Either<Failure, Pair<MidiFile, String?>> =
        prepareSongFiles.execute(input = PrepareSongUseCase.SongRequest(song))
            .flatMapSuspending {
                // The MIDI file is requested by song.coverUrlResolved, with null turned into an
                // empty string by orEmpty.
                getMidiFile.execute(song.coverUrlResolved.orEmpty()).flatMapSuspending { midiFile ->
                    getSongMp3LocalPath.execute(song).map { localPath -> midiFile to localPath }
                }
            }

    /**
     * Pairs the instrument from executeOrDefault with its resolved skin, which run stores as
     * actualGameSkin.
     */
    private suspend fun loadSoundFonts(): Either<Failure, Pair<Instrument<*>, GameSkin>> =
        loadSoundFontsForSelectedInstrument.executeOrDefault()
            .map { instrument -> instrument to resolveInstrument(instrument.gameSkin) }

    // The skin stored in preferences replaces only the default skin.
    private fun resolveInstrument(skin: GameSkin): GameSkin =
        EnumUtils.find<GameSkin>(GameSkin.values(), preferences.country)?.takeIf {
            // For example, with skin DEFAULT and a GameSkin found for preferences.country, the
            // found skin wins; with any other skin, or no match, the instrument's own skin is
            // returned.
            skin == GameSkin.DEFAULT
        } ?: skin
}
