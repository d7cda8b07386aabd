/*
 * Models a content host as either a stage or a prod variant that carries its host name.
 */
package app.host

sealed class HostConfig(type: String, open val host: String) {

    data class Stage(override val host: String) : HostConfig("stage", host)

    data class Prod(override val host: String) : HostConfig("prod", host)
}
