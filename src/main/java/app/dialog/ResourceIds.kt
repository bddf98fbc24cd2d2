/*
 * Dialog for creating a variable. It binds a SetRadio titled variable_dialog_title to the two
 * options 0 and 1, starting from selected. OK passes the content field and the VariableCreator to
 * DialogClickListener, and Cancel goes through DispatchClickListener code 20 with this dialog.
 */
package app.dialog

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import app.auth.ResultHandler
import app.click2.DialogClickListener
import androidx.core.view.inputmethod.ScreenCallbackDispatcher
import com.selvatia.one.R
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener
import com.selvatia.one.ui.plugin.action.config.VariableCreator
import com.selvatia.one.view.set.SetRadio
import okio.t_2

class ResourceIds : BackGuardDialog {

    /**
     * Initial radio choice handed to bind. It is still 0 when the constructor body runs, because
     * nothing assigns it before then.
     */
    var selected: Int = 0

    constructor(context: Context, onSure: VariableCreator) : super(context, R.layout.dialog_create_variable, true) {
        val et_content = findViewById<EditText>(R.id.et_variable_content)
        val radio = findViewById<SetRadio>(R.id.sr_variable_type)
        // bind also gets ResultHandler(2) and a ScreenCallbackDispatcher with code 25 tied to this
        // dialog.
        radio.bind(
            t_2.Q(R.string.variable_dialog_title),
            selected,
            listOf(0, 1),
            ResultHandler(2),
            ScreenCallbackDispatcher(25, this)
        )
        findViewById<TextView>(R.id.bt_bottom_sure).setOnClickListener(
            DialogClickListener(
                et_content,
                onSure,
                this
            )
        )
        findViewById<TextView>(R.id.bt_bottom_cancel).setOnClickListener(
            DispatchClickListener(20, this)
        )
    }
}
