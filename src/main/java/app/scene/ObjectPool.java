/*
 * Extends the libGDX Pool to track objects currently handed out, so free returns an object only if
 * obtain produced it and it was not freed since; a repeated free is ignored.
 */
package app.scene;

import com.badlogic.gdx.utils.Pool;

import java.util.HashSet;
import java.util.Set;

public abstract class ObjectPool<T> extends Pool<T> {

    private final Set<T> obtainedObjects;

    public ObjectPool(int initialCapacity, int flags) {
        // Bit 1 of flags forces capacity 16: flags 1 with capacity 100 gives 16, flags 2 keeps
        // 100.
        super((flags&1) != 0? 16 : initialCapacity);

        obtainedObjects = new HashSet<>((flags&1) != 0? 16 : initialCapacity);
    }

    public final Set<T> getObtainedObjects() {
        return obtainedObjects;
    }

    @Override
    public void free(T object) {
        if (obtainedObjects.contains(object)) {
            obtainedObjects.remove(object);
            super.free(object);
        }
    }

    @Override
    public T obtain() {
        T object = super.obtain();
        obtainedObjects.add(object);
        return object;
    }
}
