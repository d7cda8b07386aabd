package util

import app.billing6.ProductInfo

/**
 * For a content type a popup has no event for: fails, naming the content.
 */
fun unknownContent(content: ProductInfo): Nothing =
    throw IllegalArgumentException("Unknown content type: ${content.javaClass.name}")
