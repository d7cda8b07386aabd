/*
 * Immutable field name paired with a map from annotation type to annotation instance. Instances
 * come from of, which has no annotations, or from Builder, which collects annotations by type and
 * copies them on build. getAnnotation looks one up by its type, and equality and hashing use both
 * the name and the map.
 */
package app.serialization;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {

  private final String name;
  private final Map<Class<?>, Object> properties;

  private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  public static Builder builder(String name) {
    return new Builder(name);
  }

  public static FieldDescriptor of(String name) {
    return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
  }

  public String getName() {
    return name;
  }

  @SuppressWarnings("unchecked")
  public <T extends Annotation> T getAnnotation(Class<T> annotationType) {
    // Returns null when no annotation of that type was added; the cast holds because addAnnotation
    // keys each entry by the annotation's own type.
    return (T) this.properties.get(annotationType);
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FieldDescriptor)) return false;
    FieldDescriptor other = (FieldDescriptor) o;
    // A descriptor from of equals one from a Builder with no annotations, since both hold the
    // empty map; a null name makes this throw NullPointerException.
    return this.name.equals(other.name) && this.properties.equals(other.properties);
  }

  @Override public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + properties.hashCode();
    return result;
  }

  @Override public String toString() {
    // Lists only the annotation values, not their type keys.
    return "FieldDescriptor{" + "name=" + name + ", properties=" + properties.values() + "}";
  }

  public static final class Builder {

    private final String name;
    /**
     * The map stays null until the first annotation, so a builder with none yields the shared
     * empty map.
     */
    private Map<Class<?>, Object> properties = null;

    Builder(String name) {
      this.name = name;
    }

    public FieldDescriptor build() {
      // The copy means later addAnnotation calls on this builder don't change descriptors it has
      // already built.
      return new FieldDescriptor(name, properties == null ? Collections.<Class<?>, Object>emptyMap()
          : Collections.unmodifiableMap(new HashMap<Class<?>, Object>(properties)));
    }

    public <T extends Annotation> Builder addAnnotation(T annotation) {
      if (properties == null) {
        properties = new HashMap<>();
      }
      // A second annotation of the same type replaces the first.
      properties.put(annotation.annotationType(), annotation);
      return this;
    }
  }
}
