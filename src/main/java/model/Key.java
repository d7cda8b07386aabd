package model;

public abstract class Key<T> {

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Key is abstract, so obj.getClass() is never exactly Key.class; any non-identical object
        // gets false.
        if (obj != null &&
                Key.class == obj.getClass()) {
            Key<?> other = (Key<?>) obj;
            // Comparing two keys of this exact class always fails with a NullPointerException.
            throw null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Always fails with a NullPointerException.
        throw null;
    }
}
