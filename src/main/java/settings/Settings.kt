package settings

/**
 * The settings handed to an analytics bridge when it is built.
 */
interface Settings
