package session.day

import app.results.ServiceResult

/**
 * A session start that DaySessionHandler logs as "day_1_session" at most once a day.
 */
class DaySessionEvent : ServiceResult
