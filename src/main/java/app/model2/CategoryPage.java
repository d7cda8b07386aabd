package app.model2;

/**
 * Generic marker type with no members. Only its type parameter matters.
 */
public interface CategoryPage<CategoryEntityT> {
}
