package intent

import android.content.Intent

/**
 * Data class for new intent
 */
data class NewIntentData(val intent: Intent)
