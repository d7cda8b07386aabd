/*
 * Supplies a read-only map of header names to their values.
 */
package ads.headers

interface HeadersSource {

    val headers: Map<String, String>
}
