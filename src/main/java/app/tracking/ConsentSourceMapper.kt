package app.tracking

import kotlin.NoWhenBranchMatchedException

class ConsentSourceMapper {
    /**
     * Maps a consent dialog source (1 = popup, 2 = settings) to its analytics name.
     */
    fun getSourceName(consentDialogSource: Int): String {
        // Zero is treated as an unset source and throws; any value other than 1 or 2 also throws.
        if (consentDialogSource == 0) {
            throw NullPointerException()
        }
        return when (consentDialogSource) {
            1 -> "popup"
            2 -> "settings"
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
