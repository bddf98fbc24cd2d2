package pages

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selvatia.one.ui.main.plugin.TagPluginFragment

/**
 * Pages of a tag pager.
 */
object PagerHelper {

    /**
     * The page of one tag: the tag's list, with the tag id in the arguments under
     * [TagPluginFragment.TAG_ID] (-1 is the page without a tag filter).
     */
    @JvmStatic
    fun createTagFragment(tagId: Int): Fragment {
        return TagPluginFragment().also {
            it.arguments = Bundle().apply { putInt(TagPluginFragment.TAG_ID, tagId) }
        }
    }
}
