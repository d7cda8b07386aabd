/*
 * Read-only view of a selection plus checked and expanded flags, which may be null.
 */
package app.catalog;

public interface SelectionHolder {

    SongLockTypeNone GetSelection();

    Boolean getChecked();

    Boolean getExpanded();
}
