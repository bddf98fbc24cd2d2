/*
 * Builds BackGuardDialog bottom sheets in three shapes: a part detail card, a part image card with
 * lock, wallpaper and confirm buttons, and a text input whose OK button passes the entered text to
 * a ResultConsumer. Each constructor first chooses the layout it hands to super, then finds views
 * by id, so those ids must exist in that layout. Most input overloads delegate to the ten-argument
 * constructor, which runs initInput. The type-3 constructor instead builds a regex input layout
 * that EditClickListener validates.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.bubble.ActionClickListener
import app.callback.ActionCallback
import app.callback.ResultConsumer
import app.click2.DialogClickListener
import app.image.ImageRequest
import app.transform.CircleTransformation
import com.selvatia.one.R
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener
import com.selvatia.repo.model.one.dto.PartDto
import okio.t_2

class ConfirmDialog2 : BackGuardDialog {

    /**
     * Detail variant: loads the avatar with a circle crop, fills the nickname and part name, and
     * wires preview and confirm. Confirm goes through ActionClickListener code 8 and receives this
     * dialog.
     */
    constructor(
        activity: FragmentActivity,
        partDto: PartDto,
        desc: String?,
        onPreview: () -> Unit,
        onClick: () -> Unit,
    ) : super(activity, R.layout.dialog_part_detail, true) {
        val avatar = findViewById<ImageView>(R.id.iv_avatar)
        val nickName = findViewById<TextView>(R.id.tv_nickname)
        val tv_name = findViewById<TextView>(R.id.tv_part_name)
        val tv_preview = findViewById<TextView>(R.id.tv_part_preview)
        val tv_desc = findViewById<TextView>(R.id.tv_part_desc)
        val tv_lock = findViewById<TextView>(R.id.tv_lock)
        val tv_confirm = findViewById<LinearLayout>(R.id.ll_lock_confirm)
        val imageUrl = partDto.avatar
        val request = ImageRequest(imageUrl)
        request.transform(CircleTransformation())
        request.into(avatar)
        nickName.text = partDto.nickName
        tv_name.text = partDto.name
        tv_preview.setOnClickListener(PreviewClickListener(onPreview, 0))
        // When t_2.m0() is true the price label is hidden. Otherwise it shows coin_price formatted
        // with partDto.p.
        if (t_2.m0()) {
            tv_lock.visibility = View.GONE
        } else {
            tv_lock.text = activity.getString(R.string.coin_price, partDto.p)
        }
        tv_confirm.setOnClickListener(ActionClickListener(8, onClick, this))
        tv_desc.text = desc
    }

    /**
     * Image variant: same header as the detail card, plus separate lock, wallpaper and confirm
     * actions.
     */
    constructor(
        activity: FragmentActivity,
        partDto: PartDto,
        desc: String?,
        onPreview: () -> Unit,
        onWallpaper: () -> Unit,
        onLock: () -> Unit,
        onClick: () -> Unit,
    ) : super(activity, R.layout.dialog_part_image, true) {
        val avatar = findViewById<ImageView>(R.id.iv_avatar)
        val nickName = findViewById<TextView>(R.id.tv_nickname)
        val tv_name = findViewById<TextView>(R.id.tv_part_name)
        val tv_preview = findViewById<TextView>(R.id.tv_part_preview)
        val tv_desc = findViewById<TextView>(R.id.tv_part_desc)
        val tv_lock = findViewById<TextView>(R.id.tv_lock)
        val tv_confirm = findViewById<LinearLayout>(R.id.ll_lock_confirm)
        val lock_btn = findViewById<TextView>(R.id.tv_lock_button)
        val tv_forever = findViewById<TextView>(R.id.tv_forever)
        val wallpaper_btn = findViewById<LinearLayout>(R.id.ll_set_wallpaper)
        val imageUrl = partDto.avatar
        val request = ImageRequest(imageUrl)
        request.transform(CircleTransformation())
        request.into(avatar)
        tv_desc.text = desc
        nickName.text = partDto.nickName
        tv_name.text = partDto.name
        // Both price labels follow the same t_2.m0() rule, so they are either both hidden or both
        // show partDto.p.
        if (t_2.m0()) {
            tv_forever.visibility = View.GONE
            tv_lock.visibility = View.GONE
        } else {
            tv_forever.text = activity.getString(R.string.coin_price, partDto.p)
            tv_lock.text = activity.getString(R.string.coin_price, partDto.p)
        }
        tv_preview.setOnClickListener(PreviewClickListener(onPreview, 1))
        // All three buttons use DismissClickListener, which runs the lambda and then dismisses
        // this dialog. The trailing 0, 1 and 2 are only case labels.
        lock_btn.setOnClickListener(DismissClickListener(onLock, this, 0))
        wallpaper_btn.setOnClickListener(DismissClickListener(onWallpaper, this, 1))
        tv_confirm.setOnClickListener(DismissClickListener(onClick, this, 2))
    }

    /**
     * Plain single-line input with prefilled content. maxValue 1 keeps initInput from switching to
     * multi-line.
     */
    constructor(context: Context, content: String?, listener: ResultConsumer?) :
            this(context, content, null, null, null, null, false, 1, listener, null)

    /**
     * isNumber switches the field to signed decimal input, and tips becomes the field's hint text.
     */
    constructor(
        context: Context,
        content: String?,
        tips: String?,
        isNumber: Boolean,
        listener: ResultConsumer?
    ) : this(context, content, tips, null, null, null, isNumber, 1, listener, null)

    /**
     * Type 3 shows the password layout; any other type shows the plain input layout.
     */
    constructor(
        context: Context,
        content: String?,
        title: String?,
        listener: ResultConsumer?,
        type: Int
    ) : super(context, if (type != 3) R.layout.dialog_bottom_input else R.layout.dialog_regex_input, false) {
        // Other types reuse initInput with title in its hint slot, which fills the title view. The
        // return skips the regex view lookups, which belong only to the regex layout.
        if (type != 3) {
            initInput(content, null, title, null, null, false, 1, listener, null)
            return
        }
        val tvTip = findViewById<TextView>(R.id.tv_bottom_title)
        val etConfirm = findViewById<EditText>(R.id.et_regex_pattern)
        val etPassword = findViewById<EditText>(R.id.et_regex_text)
        val tvError = findViewById<TextView>(R.id.tv_regex_error)
        val okBtn = findViewById<TextView>(R.id.bt_bottom_sure)
        val cancelBtn = findViewById<TextView>(R.id.bt_bottom_cancel)
        // Title and content are applied only when t_2.g0 accepts them; otherwise the layout's own
        // text stays.
        if (t_2.g0(title)) {
            tvTip.text = title
        }
        if (t_2.g0(content)) {
            etPassword.setText(content)
            // Places the cursor after the prefilled text, falling back to 0 for null content.
            etPassword.setSelection(content?.length ?: 0)
        }
        cancelBtn.setOnClickListener(DispatchClickListener(23, this))
        // EditClickListener's type-1 form reads etPassword as the content, checks it together with
        // etConfirm's text, and writes messages into tvError.
        okBtn.setOnClickListener(EditClickListener(tvError, etPassword, listener, this, etConfirm))
    }

    constructor(
        context: Context,
        content: String?,
        tips: String?,
        hint: String?,
        listener: ResultConsumer?
    ) : this(context, content, tips, hint, null, null, false, 1, listener, null)

    /**
     * The swapped arguments feed hint into the target's tips slot and tips into its hint slot. As
     * a result, hint ends up as the field's hint text and tips as the title.
     */
    constructor(
        ctx: Activity,
        content: String?, tips: String?,
        hint: String?, okText: String?, cancelText: String?,
        listener: ResultConsumer?,
        callback: ActionCallback?
    ) : this(
        ctx,
        content, hint,
        tips, okText, cancelText,
        false,
        1,
        listener,
        callback
    )

    /**
     * Main input constructor: always uses the plain input layout and leaves all wiring to
     * initInput.
     */
    constructor(
        ctx: Context,
        content: String?, tips: String?,
        hint: String?, positiveText: String?, negativeText: String?,
        isNumber: Boolean,
        maxValue: Int,
        listener: ResultConsumer?,
        callback: ActionCallback?
    ) : super(ctx, R.layout.dialog_bottom_input, false) {
        initInput(content, tips, hint, positiveText, negativeText, isNumber, maxValue, listener, callback)
    }

    // Sets up the plain input layout shared by the input constructors.
    private fun initInput(
        content: String?, tips: String?,
        hint: String?, positiveText: String?, negativeText: String?,
        isNumber: Boolean,
        maxValue: Int,
        listener: ResultConsumer?,
        callback: ActionCallback?
    ) {
        val tvTip = findViewById<TextView>(R.id.tv_bottom_title)
        val etContent = findViewById<EditText>(R.id.et_input)
        if (isNumber) {
            etContent.inputType = InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_DECIMAL or
                    InputType.TYPE_NUMBER_FLAG_SIGNED
        }
        // maxValue above 1 turns the field into a top-left anchored multi-line box. For example, 4
        // shows four lines that can grow to at most 15.
        if (maxValue > 1) {
            etContent.isSingleLine = false
            etContent.setLines(maxValue)
            etContent.maxLines = 15
            etContent.gravity = Gravity.START or Gravity.TOP
        }
        val okBtn = findViewById<TextView>(R.id.bt_bottom_sure)
        val cancelBtn = findViewById<TextView>(R.id.bt_bottom_cancel)
        // Focus is requested before content is set, so the selection below puts the cursor at the
        // end of the prefilled text.
        etContent.requestFocus()
        if (t_2.g0(hint)) {
            tvTip.text = hint
        }
        if (t_2.g0(content)) {
            etContent.setText(content)
            etContent.setSelection(content!!.length)
        }
        if (t_2.g0(tips)) {
            etContent.hint = tips
        }
        if (t_2.g0(positiveText)) {
            okBtn.text = positiveText
        }
        if (t_2.g0(negativeText)) {
            cancelBtn.text = negativeText
        }
        // OK hands this dialog, the listener and the field to DialogClickListener in mode 2.
        // Cancel uses ActionClickListener code 5 with the optional callback.
        okBtn.setOnClickListener(DialogClickListener(this, listener, etContent, 2))
        cancelBtn.setOnClickListener(ActionClickListener(5, this, callback))
    }
}
