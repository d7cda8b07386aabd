/*
 * Runnable task with a name and an integer priority, ordered so that higher priorities come first.
 */
package app.threading;

public abstract class PriorityTask implements Comparable, Runnable {
    
    private int priority = 0;
    private String name;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    /**
     * The argument must be a PriorityTask, or the cast throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return compareByPriority((PriorityTask) o);
    }

    public int getPriority() {
        return priority;
    }

    // Higher priority sorts first; equal priorities compare as equal.
    public int compareByPriority(PriorityTask priorityTask) {
        return getPriority() < priorityTask.getPriority() ? 1 : (getPriority() > priorityTask.getPriority()) ? -1 : 0;
    }

    /**
     * A priority of 0 is treated as unset and becomes the default 5.
     */
    public PriorityTask(String str, int priority) {
        this.priority = priority == 0 ? 5 : priority;
        this.name = str;
    }

    public PriorityTask(String str) {
        this.priority = 5;
        this.name = str;
    }
}
