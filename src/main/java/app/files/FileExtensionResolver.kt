package app.files

/**
 * Tells a file's extension from its address (FileExtensionExtractor answers through Android's
 * MimeTypeMap); written from its implementer.
 */
interface FileExtensionResolver {
    fun getFileExtension(url: String?): String
}
