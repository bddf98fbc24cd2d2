package handlers

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.selvatia.one.ui.note.AddNoteActivity
import com.selvatia.repo.model.one.dto.TagDto

/**
 * Click handler of a tag pager screen. Kind 1 is the note screen's add button, which opens the
 * note editor.
 */
class PagerClickListener(
    private val viewPager: ViewPager,
    private val tagList: List<TagDto>,
    private val activity: Activity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            1 -> activity.startActivity(Intent(activity, AddNoteActivity::class.java))
        }
    }
}
