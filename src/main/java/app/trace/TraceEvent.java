/*
 * Holds one trace record: level, name, string extras, path, enabled flag and two timestamps, all
 * fixed at construction. It also holds a file that stays null until setFile attaches one.
 */
package app.trace;

import java.io.File;
import java.util.Map;

public class TraceEvent {


    final int level;

    private final boolean enabled;
    final String name;
    final Map<String, String> extras;
    final String path;

    private File file = null;

    final long endTime;
    final long startTime;

    /**
     * The end time comes before the start time here, so swapping them at a call site makes
     * getDuration negative.
     */
    public TraceEvent(boolean enabled, int level, String name, Map<String, String> annotations, String path, long endTime, long startTime) {
        this.enabled = enabled;
        this.level = level;
        this.name = name;
        this.extras = annotations;
        this.path = path;
        this.endTime = endTime;
        this.startTime = startTime;
    }

    public int getLevel() {
        return level;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getPath() {
        return path;
    }

    public File getFile() {
        return file;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getDuration() {
        // End minus start, in the caller's unit: a start of 1000 and an end of 1250 give 250.
        return endTime - startTime;
    }
}
