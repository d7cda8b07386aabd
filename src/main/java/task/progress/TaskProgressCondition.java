/*
 * Immutable value that pairs the progress made so far with the amount required, and tests whether
 * an extra amount would reach the target. Equality and hashing both use the two numbers.
 */
package task.progress;

public final class TaskProgressCondition {
    private final int currentProgress;
    private final int requiredProgress;

    public TaskProgressCondition(int currentProgress, int requiredProgress) {
        this.currentProgress = currentProgress;
        this.requiredProgress = requiredProgress;
    }

    public final int getCurrentProgress() {
        return this.currentProgress;
    }

    public final int getRequiredProgress() {
        return this.requiredProgress;
    }

    public final boolean isSatisfiedBy(int i) {
        // With current 3 and required 5, adding 2 gives 5 and passes, while adding 1 fails; the
        // sum uses int arithmetic, so it wraps near Integer.MAX_VALUE.
        return this.currentProgress + i >= this.requiredProgress;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TaskProgressCondition)) {
            return false;
        }
        TaskProgressCondition taskProgressCondition = (TaskProgressCondition) other;
        return this.currentProgress == taskProgressCondition.currentProgress &&
                this.requiredProgress == taskProgressCondition.requiredProgress;
    }

    @Override
    public int hashCode() {
        // For example, (2, 5) hashes to 2*31+5 = 67, and equal pairs always hash equally.
        return (this.currentProgress * 31) + this.requiredProgress;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TaskProgressCondition(currentProgress=");
        sb.append(this.currentProgress);
        sb.append(", requiredProgress=");
        sb.append(this.requiredProgress);
        sb.append(')');
        return sb.toString();
    }
}
