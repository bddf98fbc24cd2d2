package com.selvatia.one.ui.plugin.action.floats

import android.content.Intent
import android.widget.TextView
import app.callback.Mapper
import com.selvatia.base.core.BaseActivity
import com.selvatia.one.R
import com.selvatia.one.view.set.SetRadio
import okio.t_2

/**
 * Picks how a text float shows text that does not fit (TextFo.autoScroll): 0 no scrolling, 1
 * vertical, 2 horizontal scrolling (see TextFlotView). Started by TextActivity with the current
 * value under "o"; the choice goes back under "o" with RESULT_OK.
 */
class TextAnimSettingActivity : BaseActivity() {
    var autoScroll = 0
    lateinit var animRadio: SetRadio

    override fun getLayoutId(): Int {
        return R.layout.activity_text_anim_setting
    }

    override fun initParams() {
        autoScroll = intent.getIntExtra("o", 0)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = t_2.Q(R.string.text_anim_setting)
        animRadio = findViewById(R.id.sr_text_anim)
        animRadio.bindOptions(t_2.Q(R.string.text_anim_setting), autoScroll, listOf(0, 1, 2), Mapper {
            when (it as Int) {
                1 -> t_2.Q(R.string.text_scroll_vertical)
                2 -> t_2.Q(R.string.text_scroll_horizontal)
                else -> t_2.Q(R.string.text_scroll_none)
            }
        }) {
            autoScroll = it
        }
        val save = findViewById<TextView>(R.id.tv_save)
        save.text = t_2.Q(R.string.text_save)
        save.setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra("o", autoScroll))
            finish()
        }
    }
}
