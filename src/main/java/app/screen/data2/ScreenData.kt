/*
 * Base screen payload holding one product-info content item, which subclasses may override.
 */
package app.screen.data2

import app.billing6.ProductInfo
import app.screen.data3.SerializableSongModel

open class ScreenData<ContentT : ProductInfo>(
    open val content: ContentT
) : SerializableSongModel
