package anr

import analytics4.StAnalystBridge
import com.dradario.piano.android.anr.AnrException

internal class AnrListener(private val analyticsSender: StAnalystBridge) : vs.b_2.f_2 {

    override fun a(anr: vs.a_2) {
        // The ANR must carry a cause, otherwise the `!!` throws NullPointerException.
        analyticsSender.logException(AnrException("ANR detected", anr.cause!!.stackTrace))
    }

}
