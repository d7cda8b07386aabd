/*
 * A three-level sealed hierarchy whose only concrete member is the single object EntityLeaf.
 */
package com.dradario.piano.domain.entity

sealed class EntityBase {
    sealed class EntityBranch : EntityBase() {
        object EntityLeaf : EntityBranch()
    }
}
