package util;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema-check helper for the generated database code: adds one expected column to a table's
 * column map and starts that table's (empty) foreign-key set.
 */
public final class Columns {
    private Columns() {
    }

    public static HashSet<TableInfo.ForeignKey> putColumnAndNewSet(HashMap<String, TableInfo.Column> columns,
                                                                   String name, TableInfo.Column column,
                                                                   int foreignKeyCount) {
        columns.put(name, column);
        return new HashSet<TableInfo.ForeignKey>(foreignKeyCount);
    }
}
