/*
 * Applies the result of opening or closing a plugin to its card, by mode: 0 open succeeded, 1 open
 * failed, 2 close succeeded, and any other value close failed. On success it refreshes rules
 * through CoreManager and sets the target active flag. On failure it shows an error and restores
 * the previous flag. Every path rebinds the card at mPosition.
 */
package com.selvatia.one.ui.main.home

import app.callback.ResultConsumer
import com.selvatia.core.CoreManager.INSTANCE as CoreManager
import com.selvatia.one.R
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.repo.a.HttpErr
import com.selvatia.repo.model.one.dto.PluginDto
import okio.t_2

class PluginToggleCallback(
    val item: PluginDto,
    val f: HomeFragment,
    val mPosition: Int,
    val mode: Int,
) : ResultConsumer {

    /**
     * This shorter constructor always builds the open-failure handler, mode 1.
     */
    constructor(f: HomeFragment, item: PluginDto, mPosition: Int) : this(item, f, mPosition, 1)

    override fun accept(data: Any?) {
        when (mode) {
            0 -> {
                val opened = data as Boolean?
                check(opened!!) { "openPlugin failed" }
                CoreManager.queryUsefulRules()
                item.active = 1
                f.pluginAdapter.notifyItemChanged(mPosition)
            }

            1 -> {
                val err = data as HttpErr?
                if (err != null && err.code == 403) {
                    DialogUtils.showNoVipCreateSourceDialog(f.activity)
                } else {
                    t_2.J0(R.string.plugin_open_failed)
                }
                item.active = 0
                f.pluginAdapter.notifyItemChanged(mPosition)
            }

            2 -> {
                val closed = data as Boolean?
                check(closed!!) { "closePlugin failed" }
                CoreManager.queryUsefulRules()
                item.active = 0
                f.pluginAdapter.notifyItemChanged(mPosition)
            }

            else -> {
                data as HttpErr?
                t_2.J0(R.string.plugin_close_failed)
                item.active = 1
                f.pluginAdapter.notifyItemChanged(mPosition)
            }
        }
    }
}
