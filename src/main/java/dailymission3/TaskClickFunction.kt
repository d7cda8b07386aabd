package dailymission3

import app.achievement.Achievement
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onTaskClick with arity 1. invoke passes each Achievement to the stored
 * receiver.
 */
internal class TaskClickFunction(receiver: TaskListListener?) :
    FunctionReferenceImpl(
        1,
        receiver,
        TaskListListener::class.java,
        "onTaskClick",
        "onTaskClick(Lcom/dradario/presentation/dailymission/TaskListItem;)V",
        0
    ),
    Function1<Achievement, Unit> {
    /**
     * A null receiver makes this cast throw, so a listener must be supplied.
     */
    override fun invoke(p1: Achievement) {
        (this.receiver as TaskListListener).onTaskClick(p1)
    }
}
