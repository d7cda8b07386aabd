/*
 * A local notification: an integer id plus a title and an optional description, with equality and
 * hashing based only on that id.
 */
package com.dradario.piano.domain.entity.notification

import androidx.annotation.Keep
import app.flowutil.sealedObjects
import app.billing6.ValueSource

@Keep
data class LocalNotification(
	val notificationId: Id,
	val localization: Localization
) {
	constructor(
		notificationId: Id,
		title: String,
		description: String?
	) : this(notificationId, Localization(title, description))

	val id: Int
		get() = notificationId.value

	/**
	 * Localization is ignored, so two notifications that share an id are equal even when their
	 * text differs.
	 */
	override fun equals(other: Any?): Boolean {
		return this === other ||  (other is LocalNotification && other.id == id)
	}

	override fun hashCode(): Int {
		return id
	}

	@Keep
	sealed class Id(override val value: Int) : ValueSource<Int> {

		@Keep
		sealed class Common(value: Int) : Id(value) {

			@Keep
			object FirstDayRetention : Common(1)

			@Keep
			object UnsubscribeOffer : Common(11)

		}

		@Keep
		abstract class Custom(value: Int) : Id(value) {

			/**
			 * require throws IllegalArgumentException when a Common object already holds this
			 * value; for example, a subclass passing 11 clashes with UnsubscribeOffer.
			 */
			init {
				require(Common::class.sealedObjects().none { it.value == value }) {
					"Please provide unique notification id!"
				}
			}

		}

	}

	data class Localization(
		val title: String,
		val description: String?
	)

}
