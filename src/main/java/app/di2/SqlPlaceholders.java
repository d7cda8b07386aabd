package app.di2;

/**
 * Helper class for constructing SQL statements that use placeholder arguments.
 */
public class SqlPlaceholders {
    /**
     * Append a list of bind placeholders to a StringBuilder.
     * The separator is ",".
     *
     * @param sb         the StringBuilder
     * @param numColumns number of ? columns to append
     */
    public static void appendPlaceholders(StringBuilder sb, final int numColumns) {
        // For 3 this appends "?,?,?". A zero or negative count appends nothing.
        for (int i = 0; i < numColumns; i++) {
            sb.append("?");
            // The comma goes only between placeholders, so there is never a trailing separator.
            if (i < numColumns - 1) {
                sb.append(",");
            }
        }
    }
}
