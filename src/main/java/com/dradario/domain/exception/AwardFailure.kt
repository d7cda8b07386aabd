/*
 * Sealed award failures under Failure.FeatureFailure, with one nested group for mapping errors
 * that keep the type name that failed.
 */
package com.dradario.domain.exception

import com.dradario.piano.domain.exception.Failure

sealed class AwardFailure : Failure.FeatureFailure() {

    sealed class MappingFailure : AwardFailure() {

        data class UnknownAwardTypeFailure(
            val typeName: String
        ) : MappingFailure()

        /**
         * The value is nullable, so the failure can also record a missing value.
         */
        data class IllegalAwardValueFailure(
            val typeName: String,
            val value: String?
        ) : MappingFailure()
    }
}
