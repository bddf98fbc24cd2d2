package com.selvatia.one.ui.plugin.action.floats

import app.callback.Mapper
import com.selvatia.one.R
import com.selvatia.one.ui.plugin.action.config.ConfigDescFormatter
import okio.t_2

/**
 * Option and value labels of TextActivity's controls, shown the way the lyric float shows the same
 * settings: 14 line layout (lt), 15 text style (bi), 16 text alignment (sg), 17 entrance animation
 * (at), 18 width and 19 height (0 is "auto size"), 20 position (g).
 */
class OptionsProvider(val type: Int) : Mapper {

    override fun apply(value: Any?): Any? {
        return when (type) {
            14 -> ConfigDescFormatter(19).apply(value)
            15 -> ConfigDescFormatter(20).apply(value)
            16 -> ConfigDescFormatter(21).apply(value)
            17 -> ConfigDescFormatter(22).apply(value)
            // Seek bars pass a Float. Returning the plain number text leaves it unformatted.
            18, 19 -> if (value as Float == 0f) t_2.Q(R.string.auto_size) else "$value"
            else -> ConfigDescFormatter(25).apply(value)
        }
    }
}
