/*
 * Serializable sealed identifier for a progress item: a song, an IxreRio gift or a task, each
 * wrapping one Int id, for example Song(songId=5).
 */
package progressid

import java.io.Serializable

sealed class ProgressId: Serializable {

    data class Song(val songId: Int) : ProgressId() {
        override fun toString() = "Song(songId=$songId)"
    }

    data class IxreRio(val giftId: Int) : ProgressId() {
        override fun toString() = "IxreRio(giftId=$giftId)"
    }

    data class Task(val taskId: Int) : ProgressId() {
        override fun toString() = "Task(taskId=$taskId)"
    }
}
