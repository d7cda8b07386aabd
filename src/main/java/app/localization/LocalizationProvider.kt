package app.localization

import com.dradario.customlocalization.model.LokalizeFeature

/**
 * updateFeature reports through a callback, and fetchFeature does the same fetch and activate
 * as a suspending call.
 */
interface LocalizationProvider {

  /**
   * Fetch and activate strings of feature
   *
   * @param feature - feature whose strings need to be fetched
   */
  @Deprecated("Use the suspending fetchFeature")
  fun updateFeature(feature: LokalizeFeature, callback: (() -> Unit)?)

  /**
   * Fetch and activate strings of feature
   *
   * @param feature - feature whose strings need to be fetched
   */
  suspend fun fetchFeature(feature: LokalizeFeature)

  /**
   * Get localized string[]
   *
   * @param key - string[] id
   */
  fun getStrings(key: String): Array<CharSequence>?

  /**
   * The key is a single id, as for getString.
   */
  fun getStringMap(key: String): Map<String, CharSequence>?

  /**
   * Get localed string
   *
   * @param key - string id
   */
  fun getString(key: String): CharSequence?

  /**
   * Return is LokalizeFeature enabled
   */
  fun isEnabled(): Boolean
}
