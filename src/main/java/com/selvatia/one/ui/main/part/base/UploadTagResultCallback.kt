/*
 * Receives results for the upload screen, choosing by actionId. With action 0, a picked tag list
 * fills tvSort with the tags' names, and more than three tags trigger the limit handling. With any
 * other id, the upload is reported as successful and the activity closes.
 */
package com.selvatia.one.ui.main.part.base

import com.selvatia.one.R
import com.selvatia.repo.model.one.dto.TagDto
import app.callback.ResultConsumer
import okio.t_2

class UploadTagResultCallback(val activity: UploadPartActivity, val actionId: Int) : ResultConsumer {
    override fun accept(t: Any?) {
        when (actionId) {
            0 -> {
                // The picker hands back its checked list, which is selectTags itself (TagDto
                // items). A non-List value throws ClassCastException.
                val result = t as List<TagDto>?
                if (result.isNullOrEmpty()) {
                    activity.tvSort.setText("")
                } else {
                    // The limit is three, so four picked tags clear the shared selection and call
                    // t_2.J0 with click_limit.
                    val hasLimit = result.size > 3
                    if (hasLimit) {
                        activity.selectTags.value.clear()
                        activity.tvSort.setText("")
                        t_2.J0(R.string.click_limit)
                    }
                    // This also runs after the limit branch; for example, tags named a and b show
                    // as "a,b".
                    activity.tvSort.setText(
                        result.joinToString(",") { it.name }
                    )
                }
            }
            else -> {
                // Every actionId other than 0 lands here.
                t_2.J0(R.string.upload_success)
                activity.finish()
            }
        }
    }
}
