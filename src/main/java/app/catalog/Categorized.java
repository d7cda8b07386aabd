package app.catalog;

import app.category2.CategoryInfo;

import java.io.Serializable;

/**
 * Extends Serializable, so implementers' fields must also be serializable to write them.
 */
public interface Categorized extends Serializable {

    CategoryInfo getCategoryInfo();

    int getCategoryId();

}
