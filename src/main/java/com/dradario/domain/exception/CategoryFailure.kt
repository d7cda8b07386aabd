/*
 * Sealed category failure whose one case is a data-free singleton.
 */
package com.dradario.domain.exception

import com.dradario.piano.domain.exception.Failure

sealed class CategoryFailure : Failure.FeatureFailure() {

    object MissingCategoriesFailure : CategoryFailure()

}
