package app.dao;

import com.dradario.data.entity.CategoryEntity;
import com.dradario.data.entity.CategoryInfoEntity;
import com.dradario.data.entity.CategoryWithSongsEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend-style contract: each method takes a Kotlin Continuation and returns Object, which is
 * either the result or the coroutine suspension marker.
 */
public interface CategoryDao {
    /**
     * Resolves to null when no category row has this id.
     */
    Object getCategoryInfo(int categoryId, Continuation<? super CategoryInfoEntity> continuation);

    Object getCategoryCount(Continuation<? super Integer> continuation);

    Object clearCategories(Continuation<? super Unit> continuation);

    Object insertCategories(List<CategoryEntity> categories, Continuation<? super Unit> continuation);

    Object getCategoriesWithSongs(Continuation<? super List<CategoryWithSongsEntity>> continuation);
}
