package com.selvatia.one.ui.main.mine

import app.callback.ActionCallback
import app.image.AppUtils
import com.selvatia.repo.model.com.dto.UpdateDto

/**
 * Confirm button of the update dialog shown from the about screen: opens the package address.
 * [kind] 1 is the only one in use.
 */
class UpdateCallback(
    @JvmField val dto: UpdateDto,
    @JvmField val kind: Int,
) : ActionCallback {

    override fun run() {
        AppUtils.openUrl(dto.apkUrl)
    }
}
