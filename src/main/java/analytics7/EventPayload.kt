/*
 * Carries an event's string parameters, and can be serialized with them.
 */
package analytics7

import java.io.Serializable

interface EventPayload : Serializable {

    val params: Map<String, String>
}
