package screens2

import app.analytics.usecase.SendAnalyticsUseCase
import app.lorveza.OnBoardingEventSink
import app.lorveza.SongContentUseCase
import app.navigation.ReturnResultAction
import app.screen.data2.BuySongScreenData
import app.song.Song
import events.markers.DortaLiaAction

/**
 * The buy-a-song preview (app.ui.preview.SongPreviewFragment): it shows what the song costs in
 * stars; confirming spends them and unlocks the song, and the song list then starts it
 * (DortaLiaAction.WithSong). Cancel, back or a failed purchase return WithoutSong.
 */
class SongPreviewPresenter(
    screenData: BuySongScreenData,
    getStarsCountForBuySong: OnBoardingEventSink,
    buySong: SongContentUseCase,
    returnResult: ReturnResultAction,
    sendAnalytics: SendAnalyticsUseCase
) : ScreenPresenter<PreviewView, Song, BuySongScreenData>(screenData, getStarsCountForBuySong, buySong, returnResult, sendAnalytics) {

    override fun createSuccessResult() = DortaLiaAction.WithSong(getScreenData().songWithCategoryInfo)

    override fun createFailureResult() = DortaLiaAction.WithoutSong()
}
