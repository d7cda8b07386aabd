/*
 * Shows a timed award row in the task list with a live countdown to its expiry. bind casts the
 * item to TimedAwardItem, sets the get-now button's icon and state, and starts a one-second timer
 * that writes the remaining time into timerText. unbind cancels that timer. Views are looked up
 * once by id and cached per holder.
 */
package app.ui.tasklist

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.achievement.Achievement
import app.achievement.TimedAwardItem
import app.util.time.TimeConstants
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.fancy.FancyButtonWithIconAndProgress
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// R.layout.item_task_countdown is the layout resource of the timed task item
internal class CountdownViewHolder(parent: ViewGroup) : BaseTaskViewHolder<Achievement>(parent, R.layout.item_task_countdown) {

    override fun bind(item: Achievement) {
        // Throws ClassCastException for any other Achievement type.
        item as TimedAwardItem
        resetViews()

        if (item.claimed) {
            // A claimed item gets the video icon; an unclaimed one has no left icon.
            findView<FancyButtonWithIconAndProgress>(R.id.getNowButton)!!.setLeftDrawable(R.drawable.ic_video_small)
        } else {
            findView<FancyButtonWithIconAndProgress>(R.id.getNowButton)!!.setLeftDrawable(null)
        }

        // The timer runs for expiresAt minus now. If the item has already expired,
        // CountDownTimer.start calls onFinish at once and shows zero.
        countDownTimer = UpdatingCountDownTimer(item.expiresAt, this, TimeConstants.getSecondInMillis())
        countDownTimer?.start()
        findView<FancyButtonWithIconAndProgress>(R.id.getNowButton)!!.setInProgress(item.enabled)
    }

    override fun unbind() {
        countDownTimer?.cancel()
        super.unbind()
    }

    private var countDownTimer: CountDownTimer? = null

    private val timeFormat by lazy(UtcTimeFormatFactory)

    private object UtcTimeFormatFactory : () -> DateFormat {
        override fun invoke(): DateFormat {
            val timeZone = TimeZone.getTimeZone("UTC") ?: null
            val locale = Locale.getDefault()
            // Formatting in UTC prints a duration as plain hours, minutes and seconds with no
            // local offset. For example, 3 725 000 ms shows as 01:01:05. Because HH wraps at 24,
            // whole days drop out.
            return SimpleDateFormat("HH:mm:ss", locale).apply {
                timeZone?.also(this::setTimeZone)
            }
        }
    }

    private companion object {

        fun updateTimerText(holder: CountdownViewHolder, millis: Long) {
            // Throws if the layout has no timerText view.
            holder.findView<TextView>(R.id.timerText)!!.text = holder.timeFormat.format(Date(millis))
        }
    }

    /**
     * Counts down to expiresAt (epoch millis), showing the time left on every tick and zero at the
     * end.
     */
    private class UpdatingCountDownTimer(
        expiresAt: Long,
        private val holder: CountdownViewHolder,
        interval: Long
    ) : CountDownTimer(expiresAt - System.currentTimeMillis(), interval) {

        override fun onTick(millisUntilFinished: Long) = updateTimerText(holder, millisUntilFinished)

        override fun onFinish() = updateTimerText(holder, 0)
    }

    private val viewCache = mutableMapOf<Int, View>()

    @Suppress("UNCHECKED_CAST") // TODO: Remove unchecked cast.
    fun <T : View?> findView(id: Int): T? {
        // When findViewById returns null, the method returns null without caching, so later calls
        // try again. The cast to T is unchecked, so a wrong type fails at the caller.
        return viewCache.getOrPut(id) { itemView.findViewById(id) ?: return null } as? T
    }

}
