/*
 * A selection holder that also exposes one read-only enabled flag.
 */
package app.songs2

import app.catalog.SelectionHolder

interface ConfigFlag : SelectionHolder {

    val isEnabled: Boolean
}
