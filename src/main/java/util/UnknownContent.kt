package util

import app.billing6.ProductInfo

/** Fails for content that is neither a song nor an instrument, the two kinds a popup can sell. */
fun unknownContent(content: ProductInfo): Nothing =
    throw IllegalArgumentException("Unknown content: $content, only songs and instruments are supported")
