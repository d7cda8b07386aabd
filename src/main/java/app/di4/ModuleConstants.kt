/*
 * Empty class whose only member is an empty companion object.
 */
package app.di4

class ModuleConstants {
    companion object
}
