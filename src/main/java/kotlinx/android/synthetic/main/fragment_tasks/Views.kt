// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for fragment_tasks
package kotlinx.android.synthetic.main.fragment_tasks

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dradario.piano.android.ui.view.TouchesDisablingConstraintLayout
import com.dradario.piano.games.music.keyboard.R

val Fragment.rootLayout: TouchesDisablingConstraintLayout get() = requireView().findViewById(R.id.rootLayout)

val Fragment.closeBtn: ImageView get() = requireView().findViewById(R.id.closeBtn)

val Fragment.tasksRecyclerView: RecyclerView get() = requireView().findViewById(R.id.tasksRecyclerView)
