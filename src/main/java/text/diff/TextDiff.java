/*
 * Builds a character-level edit script that aligns two char arrays, treating separator characters
 * specially. Ordinary characters are paired one to one. A separator facing an ordinary character
 * is skipped on its own side. Two separator runs that meet are aligned with a small edit-distance
 * table when their lengths differ. When one input runs out, the rest of the other is emitted as
 * one-sided steps, and the int list is copied into an array.
 */
package text.diff;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TextDiff {
    // Edit codes: 0 advances both inputs, 1 advances y only, 2 advances x only.
    public static int[] computeEditScript(char[] x, char[] y, Set<Character> separators) {
        List<Integer> editScriptList = new ArrayList<>();
        int xIndex = 0;
        int yIndex = 0;

        while (true) {
            boolean isXAtEnd = xIndex == x.length;
            boolean isYAtEnd = yIndex == y.length;

            if (isXAtEnd && isYAtEnd) {
                break;
            }

            // Once x is exhausted, the rest of y becomes inserts; the next branch mirrors this for
            // y.
            if (isXAtEnd) {
                int k = y.length - yIndex;
                addEdits(editScriptList, k, 1);
                break;
            }

            if (isYAtEnd) {
                int k = x.length - xIndex;
                addEdits(editScriptList, k, 2);
                break;
            }

            boolean xIsSpace = separators.contains(x[xIndex]);
            boolean yIsSpace = separators.contains(y[yIndex]);

            if (xIsSpace && yIsSpace) {
                // Scanning starts one past the current index because that character is already
                // known to be a separator, so each run length is at least 1.
                int xEnd = skipSeparators(x, xIndex + 1, separators);
                int yEnd = skipSeparators(y, yIndex + 1, separators);

                int xSpacesLen = xEnd - xIndex;
                int ySpacesLen = yEnd - yIndex;

                int k = Math.max(xSpacesLen, ySpacesLen);

                // Runs of equal length are paired position by position even when their separator
                // characters differ; only unequal runs use the table.
                if (xSpacesLen != ySpacesLen) {
                    int n1 = xSpacesLen + 1;
                    int n2 = ySpacesLen + 1;
                    // This is a Levenshtein table over the two runs: costs[i][j] is the fewest
                    // unit-cost inserts, deletes or mismatches that turn the first i run
                    // characters of x into the first j of y.
                    int[][] costs = new int[n1][n2];

                    for (int i = 0; i < n1; ++i) {
                        costs[i][0] = i;
                    }

                    for (int j = 0; j < n2; ++j) {
                        costs[0][j] = j;
                    }

                    for (int i = 1; i < n1; ++i) {
                        for (int j = 1; j < n2; ++j) {
                            int c_sub = (x[xIndex + i - 1] == y[yIndex + j - 1]) ? 0 : 1;
                            int c_delete = 1;
                            int c_insert = 1;

                            int min_sub_delete = Math.min(costs[i - 1][j] + c_delete, costs[i][j - 1] + c_insert);
                            int min_all = Math.min(min_sub_delete, costs[i - 1][j - 1] + c_sub);

                            costs[i][j] = min_all;
                        }
                    }

                    List<Integer> spaceEditScript = new ArrayList<>(k * 2);
                    int i = xSpacesLen;
                    int j = ySpacesLen;

                    // Walks back from the corner to (0,0). An insert is taken only when it is
                    // strictly cheaper than both the up and the diagonal cells, and otherwise the
                    // diagonal wins ties with the up cell. For a one-space run in x against a
                    // two-space run in y, the walk adds 1 then 0.
                    while (true) {
                        boolean c_delete = (i <= 0 && j <= 0);

                        if (!c_delete) {
                            if (i == 0) {
                                spaceEditScript.add(1);
                                --j;
                                continue;
                            }

                            if (j == 0) {
                                spaceEditScript.add(2);
                                --i;
                                continue;
                            }

                            if (costs[i][j - 1] < costs[i - 1][j] && costs[i][j - 1] < costs[i - 1][j - 1]) {
                                spaceEditScript.add(1);
                                --j;
                                continue;
                            }

                            if (costs[i - 1][j] >= costs[i - 1][j - 1]) {
                                spaceEditScript.add(0);
                                --i;
                                --j;
                                continue;
                            }

                            spaceEditScript.add(2);
                            --i;
                        } else {
                            // Steps were collected from the end backwards, so they are appended in
                            // reverse; the example above becomes 0,1.
                            for (int it = spaceEditScript.size() - 1; it >= 0; --it) {
                                int s = spaceEditScript.get(it);

                                editScriptList.add(s);
                            }

                            break;
                        }
                    }

                } else {
                    addEdits(editScriptList, k, 0);
                }

                xIndex = xEnd;
                yIndex = yEnd;
            } else if (xIsSpace) {
                // x waits on a separator while y has an ordinary character, so y's character is
                // consumed alone; the next branch mirrors this.
                int s = 1;
                editScriptList.add(s);
                ++yIndex;
            } else if (yIsSpace) {
                int s = 2;
                editScriptList.add(s);
                ++xIndex;
            } else {
                // Two ordinary characters always get code 0, even when they differ; mismatches are
                // not split into a delete and an insert.
                int s = 0;
                editScriptList.add(s);
                ++xIndex;
                ++yIndex;
            }
        }

        int[] editScript = new int[editScriptList.size()];

        for (int i = 0; i < editScriptList.size(); ++i) {
            editScript[i] = editScriptList.get(i);
        }

        return editScript;
    }

    private static void addEdits(List<Integer> editScript, int n, int s) {
        for (int i = 0; i < n; ++i) {
            editScript.add(s);
        }
    }

    /**
     * Returns the index of the first non-separator at or after start, or str.length when only
     * separators remain.
     */
    private static int skipSeparators(char[] str, int start, Set<Character> separators) {

        for (int i = start; i < str.length; ++i) {
            char c = str[i];
            if (!separators.contains(c)) {
                return i;
            }
        }

        return str.length;
    }
}
