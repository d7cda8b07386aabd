package screens2

import app.mvp2.View2

/**
 * The preview of a content item (a song or an instrument) that can be bought: its picture and the
 * line that says what buying it costs.
 */
interface PreviewView : View2 {

    fun showPreview(imageFileName: String, imageUrl: String)

    fun showBuyDescription(contentId: Int, contentName: String)
}
