package app.localization;

import androidx.annotation.NonNull;

import com.dradario.customlocalization.model.LokalizeFeature;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

/**
 * updateFeature reports through a callback, and fetchFeature does the same fetch and activate
 * through a continuation.
 */
public interface LocalizationProvider {


  /**
   * Fetch and activate strings of feature
   *
   * @param feature - feature whose strings need to be fetched
   */
  @Deprecated
  void updateFeature(@NonNull LokalizeFeature feature, @NonNull Function0<Unit> callback);

  /**
   * Fetch and activate strings of feature
   *
   * @param feature - feature whose strings need to be fetched
   */
  Object fetchFeature(LokalizeFeature feature, Continuation<? super Unit> continuation);

  /**
   * Get localized string[]
   *
   * @param key - string[] id
   */
  @NonNull
  CharSequence[] getStrings(@NonNull String key);

  /**
   * Never returns null; the key is a single id, as for getString.
   */
  @NonNull
  Map<String, CharSequence> getStringMap(@NonNull String key);

  /**
   * Get localed string
   *
   * @param key - string id
   */
  @NonNull
  CharSequence getString(@NonNull String key);

  /**
   * Return is LokalizeFeature enabled
   */

  boolean isEnabled();
}
