package game

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.ShadowAndroidGraphics

/**
 * The libGDX game started from the song list: the game screen, its board's tiles, a tap on a tile
 * and a missed tile, played through [Game].
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"])
class GameTest {

    @Test
    fun aSongStartedFromTheSongListFillsTheBoardWithTilesAndAMissedTileCostsALife() {
        val game = Game.startOdeToJoy()
        assertTrue("tiles on the board", game.waitingTiles.isNotEmpty())
        val fullLives = game.lifeIcon
        game.frames(100)
        assertNotEquals("the life icon after a missed tile", fullLives, game.lifeIcon)
    }

    @Test
    fun aTapOnTheNextTileScores() {
        val game = Game.startOdeToJoy()
        assertEquals("0", game.score)
        game.tapTheNextTile()
        assertNotEquals("0", game.score)
    }
}
