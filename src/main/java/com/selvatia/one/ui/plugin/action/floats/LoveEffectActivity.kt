/*
 * Edits a LoveFo effect configuration on one screen of radio groups, switches, seek bars and a
 * color list, and previews the result through FloatManager. initParams builds loveFo in one of two
 * ways: fresh in upload mode, or from the ActionIo serialized in the intent. It fills missing
 * values from the pointer and icon option lists for the event type. initView then binds every
 * control to the current field values and gives change events to LoveEffectCallback,
 * LoveEffectCallback2 or LoveEffectClickListener, each built with an integer tag. Those handlers,
 * the helper methods here and the image-pick result in onActivityResult all change the same loveFo
 * object, and preview pushes use the key "effectPre", which onDestroy dismisses.
 */
package com.selvatia.one.ui.plugin.action.floats

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.core.bean.fo.LoveFo
import com.selvatia.core.bean.wo.Int4Wo
import com.selvatia.core.floats.FloatManager.INSTANCE as FloatManager
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.ui.plugin.action.config.ConfigDescFormatter
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.one.view.set.SetClick
import com.selvatia.one.view.set.SetRadio
import com.selvatia.one.view.set.SetSeekBar
import com.selvatia.one.view.set.SetSwitch
import app.image.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.v_2
import kotlinx.coroutines.withContext
import app.listener2.FixedNotifyAdapter
import app.listener2.ItemClickDispatcher
import okio.t_2
import app.prefs.DeviceInfo

class LoveEffectActivity : BaseActivity() {
    companion object {
        /**
         * Passed as the height MeasureSpec in refreshColorList; a spec of 0 means UNSPECIFIED mode
         * with size 0, so each row reports its natural height.
         */
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * lateinit: every path through initParams ends with it assigned, and initView, refreshTint and
     * the setters read it unconditionally, so none of them may run before initParams.
     */
    lateinit var loveFo: LoveFo
    /**
     * Either the ActionCo carried by the incoming ActionIo or, in upload mode, a newly constructed
     * one; within this class it is only assigned.
     */
    lateinit var actionCo: ActionCo

    lateinit var rvColors: ListView
    lateinit var tvAddColor: TextView
    lateinit var swTint: SetSwitch
    lateinit var stPreview: SetClick
    /**
     * Holds the tint color rows; refreshColorList reads its count, so it must be assigned before
     * that method first runs.
     */
    lateinit var adapter: FixedNotifyAdapter

    lateinit var srShape: SetRadio

    /**
     * Both lists stay null in upload mode because no event type is read, which sends the defaults
     * below to -1 and limits the shape radio to -1, 1 and 2.
     */
    var stList: ArrayList<Int>? = null
    var btList: ArrayList<Int>? = null

    /**
     * True whenever the intent extras contain the key "isUpload", whatever value it maps to; it
     * skips reading the "i" extra and switches the save button label.
     */
    var isUpload = false

    override fun getLayoutId(): Int {
        return R.layout.ac_simple_effect
    }

    override fun initParams() {
        // 获取携带的 IO 对象
        isUpload = intent.extras?.containsKey("isUpload") ?: false
        if (isUpload) {
            actionCo = ActionCo(30051)
        } else {
            //获取io
            val io = intent.getSerializableExtra("i") as ActionIo

            // 获取参数
            val dataJson = io.actionCo.dataJson
            actionCo = io.actionCo

            // 加载数据
            val eventType = io.eventType
            // Both option lists depend on the ActionIo's eventType, so the choices offered differ
            // from one event type to another.
            stList = AppUtils.getPointerOptions(eventType)
            btList = AppUtils.getIconTypes(eventType)

            // loveFo is parsed only when t_2.i0(dataJson) returns false; otherwise it stays
            // uninitialized and the default block below builds it.
            if (!t_2.i0(dataJson)) {
                loveFo = v_2.j0(
                    dataJson,
                    LoveFo::class.java
                ) as LoveFo
            }
        }

        //初始化默认数据
        if (!this::loveFo.isInitialized) {
            // Defaults take the first option of each list, e.g. stList [5, 10] gives st 5; a null
            // or empty list gives -1.
            loveFo = LoveFo()
            if (stList != null && stList!!.isNotEmpty()) {
                loveFo.st = stList!![0]
            } else {
                loveFo.st = -1
            }
            if (btList != null && btList!!.isNotEmpty()) {
                loveFo.bt = btList!![0]
                // A new configuration with an icon type starts with no tint list, which leaves the
                // tint switch off and the color list hidden.
                loveFo.cs?.clear()
                loveFo.cs = null
            } else {
                loveFo.bt = -1
            }
        }
        // 不在可选列表中的 bt 重置为 -1
        if (btList == null || !btList!!.contains(loveFo.bt)) {
            // Only a bt that is both absent from btList and above 732000 is reset; a bt of 1 or 2
            // missing from the list is kept, since btTypes in initView always offers -1, 1 and 2.
            if (loveFo.bt > 732000) {
                loveFo.bt = -1
            }
        }
    }

    /**
     * Binds each control to its loveFo field. The same tag number given to LoveEffectCallback and
     * to LoveEffectCallback2, such as 2, belongs to different classes, so the pair does not
     * collide.
     */
    override fun initView() {
        //保存
        val tv = findViewById<TextView>(R.id.tv_save)
        if (isUpload) {
            tv.text = t_2.Q(R.string.text_upload)
        } else {
            tv.text = t_2.Q(R.string.text_save)
        }
        tv.setOnClickListener(LoveEffectClickListener(this, 0))

        //add text
        rvColors = findViewById<ListView>(R.id.rv_colors)
        tvAddColor = findViewById<TextView>(R.id.add_text)

        //预览
        stPreview = findViewById<SetClick>(R.id.st_preview)
        stPreview.bind(
            t_2.Q(R.string.preview),
            t_2.Q(R.string.view_effect),
            LoveEffectClickListener(
                this,
                2
            )
        )
        val color: Int = v_2.U()
        stPreview.setTitleColor(color)

        // Shape choices are btList first, then -1, 1 and 2; e.g. btList [7, 8] yields [7, 8, -1,
        // 1, 2], because addAll at index 0 puts the list ahead of the fixed entries.
        val btTypes = ArrayList<Int>()
        btTypes.add(-1)
        btTypes.add(1)
        btTypes.add(2)
        if (btList != null && btList!!.isNotEmpty()) {
            btTypes.addAll(0, btList!!)
        }
        srShape = findViewById<SetRadio>(R.id.sr_shape)
        val desc1: String = t_2.Q(R.string.shape_ico)
        srShape.bind(
            desc1,
            loveFo.bt,
            btTypes,
            ConfigDescFormatter(18),
            LoveEffectCallback2(this, 2)
        )

        //stList
        val stRadio = findViewById<SetRadio>(R.id.sr_start_time)
        val desc: String = t_2.Q(R.string.show_time)
        stRadio.bind(
            desc,
            loveFo.st,
            stList,
            ConfigDescFormatter(15),
            LoveEffectCallback(this, 2)
        )

        val xA = findViewById<SetSeekBar>(R.id.sk_h_scale)
        val yA = findViewById<SetSeekBar>(R.id.sk_v_scale)

        val xB = findViewById<SetSeekBar>(R.id.sk_h_scale_b)
        val yB = findViewById<SetSeekBar>(R.id.sk_v_scale_b)

        // Each of the four scale bars gets one callback for value changes and a second, with the
        // next tag, for setOnStop, so tags 4 to 11 come in pairs.
        xA.bindDefault(
            loveFo.i1.a,
            t_2.Q(R.string.content_width),
            t_2.Q(R.string.hint_scale),
            LoveEffectCallback(this, 4)
        )
        xA.setOnStop(LoveEffectCallback(this, 5))

        yA.bindDefault(
            loveFo.i1.b,
            t_2.Q(R.string.content_height),
            t_2.Q(R.string.hint_scale),
            LoveEffectCallback(this, 6)
        )
        yA.setOnStop(LoveEffectCallback(this, 7))

        xB.bindDefault(
            loveFo.i2.a,
            t_2.Q(R.string.content_width_b),
            t_2.Q(R.string.hint_scale),
            LoveEffectCallback(this, 8)
        )
        xB.setOnStop(LoveEffectCallback(this, 9))

        yB.bindDefault(
            loveFo.i2.b,
            t_2.Q(R.string.content_height_b),
            t_2.Q(R.string.hint_scale),
            LoveEffectCallback(this, 10)
        )
        yB.setOnStop(LoveEffectCallback(this, 11))

        //size
        val sizeSeek = findViewById<SetSeekBar>(R.id.sk_overall_size)
        val countSeek = findViewById<SetSeekBar>(R.id.sk_effect_count)

        // The upper bound is the screen's short side, so this range depends on the device; where
        // that side is 1080 the bar runs from 1 to 1080.
        sizeSeek.bind(
            loveFo.s,
            t_2.Q(R.string.display_size),
            t_2.Q(R.string.hint_value),
            1.0f,
            DeviceInfo.getScreenShortSide().toFloat(),
            null,
            LoveEffectCallback(this, 28)
        )

        countSeek.bind(
            loveFo.n,
            t_2.Q(R.string.quantity),
            t_2.Q(R.string.hint_quantity),
            1.0f,
            200.0f,
            null,
            LoveEffectCallback(this, 29)
        )

        val sk_alpha = findViewById<SetSeekBar>(R.id.sk_alpha)
        sk_alpha.bind(
            loveFo.a,
            t_2.Q(R.string.scale_alpha),
            t_2.Q(R.string.hint_scale),
            0.0f,
            95.0f,
            null,
            LoveEffectCallback2(this, 0)
        )

        //圆角
        val sk_radius = findViewById<SetSeekBar>(R.id.sk_radius)
        sk_radius.bind(
            loveFo.r,
            t_2.Q(R.string.fillet_radius),
            t_2.Q(R.string.hint_scale),
            0.0f,
            100.0f,
            null,
            LoveEffectCallback2(this, 1)
        )

        // refreshTint reads swTint, so it can only run after this assignment.
        swTint = findViewById<SetSwitch>(R.id.sw_text)
        refreshTint()

        //color list
        adapter = FixedNotifyAdapter(LoveEffectCallback(this, 1))
        // When loveFo.cs is null the adapter gets a new empty list instead, so the list starts
        // with zero rows.
        adapter.items = loveFo.cs ?: ArrayList<Int>()
        adapter.notifyDataSetChanged()
        rvColors.setAdapter(adapter)
        // Row clicks go through ItemClickDispatcher with tag 3 and this activity.
        rvColors.setOnItemClickListener(
            ItemClickDispatcher(
                3, this
            )
        )

        tvAddColor = findViewById<TextView>(R.id.add_text)
        tvAddColor.setOnClickListener(
            LoveEffectClickListener(
                this,
                1
            )
        )

        val styleRadio = findViewById<SetRadio>(R.id.sr_offset)
        // The style radio stores its choice in loveFo.i3 and offers the entries of
        // AppUtils.animationList.
        styleRadio.bind(
            t_2.Q(R.string.style),
            loveFo.i3,
            AppUtils.animationList(),
            ConfigDescFormatter(17),
            LoveEffectCallback(this, 19)
        )

        //duration
        val duration = findViewById<SetSeekBar>(R.id.sk_duration)
        duration.bind(
            loveFo.d,
            t_2.Q(R.string.duration),
            t_2.Q(R.string.hint_duration),
            100.0f,
            20000.0f,
            null,
            LoveEffectCallback(this, 20)
        )

        //minScale
        val minScale = findViewById<SetSeekBar>(R.id.sk_min_scale)
        minScale.bind(
            loveFo.ms,
            t_2.Q(R.string.min_scale),
            t_2.Q(R.string.hint_value),
            1.0f,
            100.0f,
            null,
            LoveEffectCallback(this, 21)
        )

        //maxScale
        val maxScale = findViewById<SetSeekBar>(R.id.sk_max_scale)
        maxScale.bind(
            loveFo.mas,
            t_2.Q(R.string.max_scale),
            t_2.Q(R.string.hint_value),
            1.0f,
            300.0f,
            null,
            LoveEffectCallback(this, 22)
        )

        //minAngle
        val minAngle = findViewById<SetSeekBar>(R.id.sk_min_angle)
        minAngle.bind(
            loveFo.ma,
            t_2.Q(R.string.min_angle),
            t_2.Q(R.string.hint_angle),
            0.0f,
            360.0f,
            null,
            LoveEffectCallback(this, 23)
        )

        //maxAngle
        val maxAngle = findViewById<SetSeekBar>(R.id.sk_max_angle)
        maxAngle.bind(
            loveFo.maa,
            t_2.Q(R.string.max_angle),
            t_2.Q(R.string.hint_angle),
            0.0f,
            360.0f,
            null,
            LoveEffectCallback(this, 24)
        )

        //minRadius
        val minRadius = findViewById<SetSeekBar>(R.id.sk_min_radius)
        minRadius.bind(
            loveFo.mr,
            t_2.Q(R.string.min_radius),
            "",
            0.0f,
            720.0f,
            null,
            LoveEffectCallback(this, 25)
        )

        //maxRadius
        val maxRadius = findViewById<SetSeekBar>(R.id.sk_max_radius)
        maxRadius.bind(
            loveFo.mar,
            t_2.Q(R.string.max_radius),
            "",
            0.0f,
            720.0f,
            null,
            LoveEffectCallback(this, 26)
        )

        //fadeIn
        val fadeIn = findViewById<SetSeekBar>(R.id.sk_fade_in_duration)
        fadeIn.bind(
            loveFo.f1,
            t_2.Q(R.string.fade_in_duration),
            t_2.Q(R.string.hint_scale),
            10.0f,
            200.0f,
            null,
            LoveEffectCallback(this, 27)
        )

        //fadeOut
        val fadeOut = findViewById<SetSeekBar>(R.id.sk_fade_out_duration)
        fadeOut.bind(
            loveFo.f2,
            t_2.Q(R.string.fade_out_duration),
            t_2.Q(R.string.hint_scale),
            10.0f,
            200.0f,
            null,
            LoveEffectCallback(this, 12)
        )

        //colorStart
        val colorStart = findViewById<SetSeekBar>(R.id.sk_start_color)
        colorStart.bind(
            loveFo.c1,
            t_2.Q(R.string.start_color),
            "",
            0.0f,
            100.0f,
            null,
            LoveEffectCallback(this, 13)
        )

        //colorEnd
        val colorEnd = findViewById<SetSeekBar>(R.id.sk_end_color)
        colorEnd.bind(
            loveFo.c2,
            t_2.Q(R.string.end_color),
            "",
            0.0f,
            100.0f,
            null,
            LoveEffectCallback(this, 14)
        )

        //minAlpha
        val minAlpha = findViewById<SetSeekBar>(R.id.sk_start_alpha)
        minAlpha.bind(
            loveFo.a1,
            t_2.Q(R.string.start_alpha),
            t_2.Q(R.string.hint_angle),
            0.0f,
            360.0f,
            null,
            LoveEffectCallback(this, 15)
        )

        //maxAlpha
        val maxAlpha = findViewById<SetSeekBar>(R.id.sk_end_alpha)
        maxAlpha.bind(
            loveFo.a2,
            t_2.Q(R.string.end_alpha),
            t_2.Q(R.string.hint_angle),
            0.0f,
            360.0f,
            null,
            LoveEffectCallback(this, 16)
        )


        //fadeColor
        val fadeColor = findViewById<SetSeekBar>(R.id.sk_fade_alpha)
        fadeColor.bind(
            loveFo.fa,
            t_2.Q(R.string.fade_alpha),
            t_2.Q(R.string.hint_scale),
            0.0f,
            100.0f,
            null,
            LoveEffectCallback(this, 17)
        )

        //shadow
        val shadow = findViewById<SetSeekBar>(R.id.sk_shadow)
        shadow.bind(
            loveFo.so,
            t_2.Q(R.string.shadow),
            t_2.Q(R.string.hint_scale),
            0.0f,
            100.0f,
            null,
            LoveEffectCallback(this, 18)
        )


        //刷新
        refreshColorList()
    }


    /**
     * Rebinds the switch with its checked state taken from whether loveFo.cs exists; it has to be
     * called again after any change to cs, as setPicPath does.
     */
    fun refreshTint() {
        swTint.bind(
            loveFo.cs != null, t_2.Q(R.string.set_tint_color),
            t_2.Q(R.string.hint_tint_color),
            LoveEffectCallback(this, 0)
        )
    }

    /**
     * Stores the value and posts the whole loveFo under "effectPre", the same key onDestroy
     * dismisses.
     */
    fun applyInt4(i4: Int4Wo?) {
        loveFo.i4 = i4
        //更新预览
        FloatManager.addOnMain("effectPre", loveFo)
    }

    /**
     * Shows or hides both color views depending on whether cs is null, then resizes the list to
     * fit all rows only if the row count changed since the last resize.
     */
    fun refreshColorList() {
        v_2.b0(rvColors, loveFo.cs == null)
        v_2.b0(tvAddColor, loveFo.cs == null)
        //强制刷新高度
        if (adapter.getCount() != lastCount) {
            lastCount = adapter.getCount()
            val listAdapter = rvColors.getAdapter()
            var totalHeight = 0
            if (listAdapter != null) {
                val dResId: Int = listAdapter.getCount()
                // AT_MOST with the list's current width lets each row wrap its content within that
                // width.
                val itemWidth = View.MeasureSpec.makeMeasureSpec(
                    rvColors.getWidth(),
                    View.MeasureSpec.AT_MOST
                )

                // Every row is built with a null convertView and measured once to add up the full
                // height.
                for (i in 0..<dResId) {
                    val dResId = listAdapter.getView(
                        i, null,
                        rvColors
                    )
                    dResId.measure(itemWidth, DEFAULT_VALUE)
                    totalHeight += dResId.measuredHeight
                }
                val params = rvColors.getLayoutParams()
                // Example: 3 rows 40 tall with a divider of 2 give 120 + 2 × 2 = 124;
                // coerceAtLeast(0) stops an empty list from subtracting one divider.
                params.height =
                    (totalHeight + (rvColors.getDividerHeight() * (listAdapter.getCount() - 1).coerceAtLeast(0)))
                rvColors.setLayoutParams(params)
                rvColors.requestLayout()
            }
        }
    }

    /**
     * Row count at the last height fix, compared in refreshColorList.
     */
    var lastCount = 0

    /**
     * Keeps the model and the shape radio in step; srShape must already be bound by initView.
     */
    fun setBlendType(blendType: Int) {
        loveFo.bt = blendType
        srShape.setValue(blendType)
    }

    /**
     * Picking a picture removes any tint list, refreshes the switch and the list to match, and
     * then selects shape 1 through setBlendType.
     */
    fun setPicPath(blendFile: String) {
        loveFo.bd = blendFile
        //重设颜色
        if (loveFo.cs != null) {
            loveFo.cs = null
            //刷新
            refreshTint()
            refreshColorList()
        }
        //刷新
        setBlendType(1)
    }

    /**
     * A null data intent returns before the request code is checked, so such a result changes
     * nothing; only request code 3101 is handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data == null) {
            return
        }
        when (requestCode) {
            3101 -> {
                if (resultCode == RESULT_OK) {
                    val file = t_2.G(requestCode, resultCode, data)
                    if (file != null) {
                        // 超过 150KB 时先压缩
                        if (file.length() > 150L * 1024) {
                            // lifecycleScope cancels this coroutine if the activity is destroyed;
                            // the progress dialog is shown and dismissed on the main thread around
                            // the IO work.
                            lifecycleScope.launch {
                                DialogUtils.showProgress(this@LoveEffectActivity)
                                val newFile = withContext(Dispatchers.IO) {
                                    // The call gets 150 and 1.2 times each screen dimension, e.g.
                                    // 1080 × 2400 gives 1296 and 2880.
                                    v_2.w0(
                                        file,
                                        150,
                                        (DeviceInfo.getScreenWidth() * 1.2f).toInt(),
                                        (DeviceInfo.getScreenHeight() * 1.2f).toInt()
                                    )
                                }
                                DialogUtils.dismissProgress()
                                // Falls back to the original file when the result is null or no
                                // longer exists, so a picture is always applied.
                                if (newFile != null && newFile.exists()) {
                                    setPicPath(newFile.absolutePath)
                                } else {
                                    setPicPath(file.absolutePath)
                                }
                            }
                        } else {
                            setPicPath(file.absolutePath)
                        }
                    } else {
                        // If the file cannot be read, an error is shown and reported, and loveFo
                        // is left unchanged.
                        t_2.J0(R.string.error_unknow)
                        DeviceInfo.reportError(
                            "love 无法读取文件，请换个文件选择器",
                            NullPointerException(""), false, true
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Removes the "effectPre" preview before the activity's own teardown, so it does not outlive
     * this screen.
     */
    override fun onDestroy() {
        FloatManager.dismissOnMain("effectPre")
        super.onDestroy()
    }
}
