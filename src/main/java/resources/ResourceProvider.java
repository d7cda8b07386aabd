/*
 * Abstraction over Android resource lookups by id; the name and text lookups declare
 * Resources.NotFoundException for unknown ids.
 */
package resources;

import android.content.res.Resources;

public interface ResourceProvider {
    String getResourceEntryName(int id) throws Resources.NotFoundException;

    CharSequence getQuantityText(int id, int quantity) throws Resources.NotFoundException;

    CharSequence getText(int id) throws Resources.NotFoundException;

    String[] getStringArray(int id);
}
