/*
 * Orders menu items ascending by id.
 */
package app.library;

import menu.items.MenuItem2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ItemComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      // Arguments that are not MenuItem2 throw on the cast; compareValues puts null ids first.
      return ComparisonsKt.compareValues(((MenuItem2)a).getId(), ((MenuItem2)b).getId());
   }
}
