/*
 * Provides a user id that is generated once as a random UUID and kept in the store, and registers
 * this instance as the known provider when it is constructed.
 */
package app.device.info

import app.value.ValueHolder
import java.util.UUID

class UserIdProvider2(
    private val userIdStore: ValueHolder<String?>
) : UserIdProvider {
    init {
        UserIdProvider.Known.set(this)
    }

    override fun getUserId() = userIdStore.value ?: UUID.randomUUID().toString().also {
        userIdStore.value = it
    }
}
