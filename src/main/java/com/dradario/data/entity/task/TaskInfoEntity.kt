/*
 * Defines the Room row and JSON shape for one task's progress record. It is keyed by the task id
 * and holds a state, a current value and a completion time. The column and table names are
 * top-level constants that the annotations, the Column object and the companion's TABLE reuse.
 * StateEntity gives each state two numbers: value is what gets stored and sent, and order is a
 * separate ranking. Its companion acts as the serializer, writing value as a string and mapping
 * unparsable input to UNDEFINED.
 */
package com.dradario.data.entity.task

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.billing6.ValueHolder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import app.enums.EnumUtils

const val COLUMN_TASK_INFO_ID = "info_id"
const val TABLE_TASK_INFOS = "task_infos"
const val COLUMN_TASK_INFO_STATE = "state"
const val COLUMN_TASK_INFO_CURRENT_VALUE = "current_value"
const val COLUMN_TASK_INFO_COMPLETION_TIME = "completion_time"

const val INDEX_TASK_INFO_STATE = "index_state"
const val INDEX_TASK_INFO_COMPLETION_TIME = "index_completion_time"

@Serializable
@Entity(tableName = TABLE_TASK_INFOS)
class TaskInfoEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_TASK_INFO_ID)
    val id: Int
) {

    @Required
    @ColumnInfo(name = COLUMN_TASK_INFO_STATE)
    var state: StateEntity = StateEntity.NOT_STARTED

    @SerialName(value = COLUMN_TASK_INFO_CURRENT_VALUE)
    @ColumnInfo(name = COLUMN_TASK_INFO_CURRENT_VALUE)
    var currentValue: String? = null

    @SerialName(value = COLUMN_TASK_INFO_COMPLETION_TIME)
    @ColumnInfo(name = COLUMN_TASK_INFO_COMPLETION_TIME)
    var completionTime: Long? = null

    companion object {
        const val TABLE = TABLE_TASK_INFOS
    }

    object Column {
        const val TASK_ID = COLUMN_TASK_INFO_ID
        const val STATE = COLUMN_TASK_INFO_STATE
        const val PROGRESS = COLUMN_TASK_INFO_CURRENT_VALUE
    }

    @Serializable(with = StateEntity.Companion::class)
    enum class StateEntity(override val value: Int, val order: Int) : ValueHolder<Int> {
        /**
         * Value and order differ: FIRST_RUN is stored as 5 but ranks 1, between NOT_STARTED (0)
         * and OTHER_RUN (2), so sorting by value and sorting by order give different sequences.
         */
        UNDEFINED(-1, -1),
        NOT_STARTED(0, 0),
        FIRST_RUN(5, 1),
        OTHER_RUN(1, 2),
        ABORTED(2, 3),
        CONDITION_FULFILLED(3, 4),
        COMPLETED(6, 5),
        ARCHIVED(4, 6);

        fun isRunning() = this == FIRST_RUN || this == OTHER_RUN

        /**
         * Repeats each state's value as a compile-time constant, so these numbers must stay equal
         * to the enum arguments above.
         */
        object Value {
            const val UNDEFINED = -1
            const val NOT_STARTED = 0
            const val OTHER_RUN = 1
            const val ABORTED = 2
            const val CONDITION_FULFILLED = 3
            const val ARCHIVED = 4
            const val FIRST_RUN = 5
            const val COMPLETED = 6
        }

        // Serialized as the string form of the numeric value
        companion object : KSerializer<StateEntity> {

            override val descriptor: SerialDescriptor =
                PrimitiveSerialDescriptor("StateEntity", PrimitiveKind.STRING)

            /**
             * A null input, such as a string that would not parse as an integer, returns UNDEFINED
             * without calling EnumUtils.
             */
            fun find(value: Int?): StateEntity = value?.let { EnumUtils.find(values(), it) } ?: UNDEFINED

            override fun deserialize(decoder: Decoder): StateEntity =
                find(decoder.decodeString().toIntOrNull())

            override fun serialize(encoder: Encoder, value: StateEntity) {
                encoder.encodeString(value.value.toString())
            }
        }
    }
}
