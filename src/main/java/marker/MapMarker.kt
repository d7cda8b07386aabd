package marker

/**
 * Marks the classes that stand for a map's default entries (DefaultMapMarker).
 */
interface MapMarker
