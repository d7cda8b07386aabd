/*
 * Describes one task decoded from JSON, mapping keys such as "icon" and "reward_type" onto
 * differently named properties. Type and award kind stay raw strings, and two nested enums pair
 * constants with such strings through StringValue. durationType and position default to null, so
 * input that lacks them still decodes.
 */
package com.dradario.data.entity.task

import app.billing6.StringValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TaskEntity(

    val id: Int,

    @SerialName("icon")
    val imageUrl: String,

    @SerialName("type")
    val typeName: String,

    val value: String,

    val description: String,

    @SerialName("reward_type")
    val awardType: String,

    @SerialName("reward_value")
    val awardValue: String,

    @SerialName("is_deleted")
    val isDeleted: Boolean,

    @kotlin.jvm.Transient
    val durationType: DurationTypeEntity? = null,

    @kotlin.jvm.Transient
    val position: Int? = null
) {

    companion object {
        /**
         * Public alias of the internal TABLE_TASKS value "tasks".
         */
        const val TABLE = TABLE_TASKS
    }

    enum class TypeEntity(override val value: String) : StringValue {
        SONGS("songs"),
        STARS("stars"),
        INVITES("invites"),
        DAYS("days"),
        MAESTRO("maestro"),
    }

    enum class CustomAwardType(override val value: String) : StringValue {
        PREMIUM_SONG("premium_song"),
    }

    enum class DurationTypeEntity(val order: Int) {
        DAILY(0),
        LIFETIME(1)
    }
}
