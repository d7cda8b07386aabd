package animation2

/**
 * A piece of text in an info line that runs onClick when tapped.
 */
class InfoLink(val text: String, val onClick: () -> Unit)
