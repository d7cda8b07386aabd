/*
 * Immutable wrapper around a non-null name, compared, hashed and printed by that name alone.
 */
package app.events2;

import java.util.Objects;

public final class Encoding {
    private final String name;

    private Encoding(String name) {
        // A null name fails here with NullPointerException, so equals and hashCode can use name
        // without checks.
        Objects.requireNonNull(name, "name is null");
        this.name = name;
    }

    public static Encoding of(String str) {
        return new Encoding(str);
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Encoding)) {
            return false;
        }

        return this.name.equals(((Encoding) o).name);
    }

    @Override
    public int hashCode() {
        // Equal names always give equal hashes, which keeps this consistent with equals.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
