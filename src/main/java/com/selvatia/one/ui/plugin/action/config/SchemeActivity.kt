/*
 * Lets the user set up a scheme action and then pass it on, or upload it. initParams uses the
 * launching intent to choose the mode and fill schemeAo, and initView wires the two buttons.
 * refreshWave rebuilds the clickable text in waveLineView from schemeAo and state.
 * onActivityResult changes schemeAo and calls refreshWave again. In upload mode, uploadAction
 * saves a cover image on the IO dispatcher, then opens UploadPartActivity with the serialized
 * schemeAo and finishes this screen.
 */
package com.selvatia.one.ui.plugin.action.config

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import cache.CacheKey
import cache.CacheManager
import com.selvatia.base.BaseApp
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.ao.SchemeAo
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.core.bean.co.ConditionCo
import com.selvatia.core.utils.FloatFileUtils
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.ui.main.part.base.UploadPartActivity
import com.selvatia.one.view.RuleErrorView
import com.selvatia.one.view.wave.WaveLineView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.v_2
import kotlinx.coroutines.withContext
import okio.t_2
import app.account.PermissionUtils
import app.prefs.DeviceInfo
import span.SpanBuilder
import java.io.File

class SchemeActivity : BaseActivity() {

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    lateinit var waveLineView: WaveLineView
    lateinit var schemeAo: SchemeAo
    lateinit var actionCo: ActionCo
    lateinit var ruleErrorView: RuleErrorView
    /**
     * True only when the launching intent's extras contain the isUpload key; the value stored
     * under that key is never read.
     */
    var uploadMode: Boolean = false
    /**
     * refreshWave reads this once to draw the toggle as checked when it equals 2, then resets it
     * to DEFAULT_FLAG.
     */
    var state: Int = DEFAULT_FLAG
    /**
     * Created on first access through getSpanBuilder and shared by every refreshWave call;
     * onDestroy releases it.
     */
    @get:JvmName("spanBuilderLazy") private val spanBuilder: SpanBuilder by lazy {
        SpanBuilder()
    }
    var targetName: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_scheme
    }

    override fun initParams() {
        this.uploadMode = intent.extras?.containsKey("isUpload") == true
        if (uploadMode) {
            actionCo = ActionCo(30080)
        } else {
            // Outside upload mode the intent must carry an ActionIo under "i"; if that extra is
            // missing, the non-null cast throws.
            val actionIo: ActionIo = intent.getSerializableExtra("i") as ActionIo
            this.actionCo = actionIo.actionCo
            // schemeAo is parsed only when t_2.g0 accepts dataJson; otherwise it stays
            // uninitialized until the fallback below.
            if (t_2.g0(actionCo.dataJson)) {
                this.schemeAo = v_2.j0(actionCo.dataJson, SchemeAo::class.java)
            }
        }
        // Upload mode, and any action whose dataJson was not parsed, get an empty SchemeAo, so
        // later reads of schemeAo never hit an uninitialized lateinit.
        if (!::schemeAo.isInitialized) {
            this.schemeAo = SchemeAo()
        }
    }

    override fun initView() {
        PermissionUtils.setExcludeFromRecents2(false)
        this.waveLineView = findViewById(R.id.wave_action_config)
        this.ruleErrorView = findViewById(R.id.rule_error)

        // Runs only after waveLineView is found, because refreshWave writes into it.
        refreshWave()

        val tvMenuBtn: TextView = findViewById(R.id.bt_save_action)
        if (uploadMode) {
            tvMenuBtn.text = t_2.Q(R.string.upload_and_next)
        } else {
            tvMenuBtn.text = t_2.Q(R.string.next_step)
        }
        // Both buttons use SchemeSaveClickListener and differ only in the flag: 0 (DEFAULT_FLAG)
        // for the menu button and 1 for the test button.
        tvMenuBtn.setOnClickListener(SchemeSaveClickListener(this, DEFAULT_FLAG))

        val btnStartTest: View = findViewById(R.id.bt_test_action)
        btnStartTest.setOnClickListener(SchemeSaveClickListener(this, 1))

        getSpanBuilder().listener = SchemeActionCallback(this, 0)
    }

    fun refreshWave() {
        // Clearing first makes each call rebuild the whole text instead of appending to the
        // previous build.
        getSpanBuilder().reset()
        getSpanBuilder().addSection(R.string.scheme_section_url)
        // Each slot passes a schemeAo value and a default string resource to t_2.c0, and
        // SchemeActionCallback indexes 1 to 4 tie the slots to their handlers in order.
        val displayName: String =
            t_2.c0(schemeAo.s, t_2.Q(R.string.scheme_name_default))
        getSpanBuilder().addAction(displayName, SchemeActionCallback(this, 1))
        getSpanBuilder().addSection(R.string.scheme_section_name)
        val isChecked: Boolean = state == 2
        getSpanBuilder().addToggle(
            isChecked,
            t_2.c0(schemeAo.n, t_2.Q(R.string.cover_default)),
            SchemeActionCallback(this, 2)
        )
        getSpanBuilder().addSection(R.string.s_space_and)
        getSpanBuilder().addAction(
            t_2.c0(schemeAo.r, t_2.Q(R.string.s_page)),
            SchemeActionCallback(this, 3)
        )
        getSpanBuilder().addDivider()
        getSpanBuilder().addSection(R.string.s_only_if)
        val dataStatus =
            t_2.Q(if (schemeAo.k) R.string.state_on else R.string.state_off)
        getSpanBuilder().addAction(dataStatus, SchemeActionCallback(this, 4))
        getSpanBuilder().addSection(R.string.scheme_section_state)
        waveLineView.setSpannedText(getSpanBuilder().buildSpannedText())

        // Because of this reset, a state of 2 set before a call checks the toggle in that one
        // rebuild only.
        state = DEFAULT_FLAG
    }

    fun getSpanBuilder(): SpanBuilder {
        return spanBuilder
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        // Only request code 777 with RESULT_OK is handled; any other result is ignored.
        if (requestCode == 777 && resultCode == RESULT_OK) {
            val conditionCo: ConditionCo? = data.getSerializableExtra("e") as ConditionCo?
            if (conditionCo != null) {
                // Only the first list entry is kept, in schemeAo.p, and schemeAo.n is derived from
                // it by v_2.q; when t_2.h0 rejects the list, a message is shown and schemeAo is
                // left as it was.
                val coverList: List<String> = v_2.i0(conditionCo.value, String::class.java)
                if (t_2.h0(coverList)) {
                    schemeAo.p = coverList[0]
                    schemeAo.n = v_2.q(schemeAo.p)
                    refreshWave()
                } else {
                    t_2.J0(R.string.open_app_empty)
                }
            }
        }
    }

    suspend fun uploadAction() {
        // The cover is loaded and saved on Dispatchers.IO; the block's value, which comes from
        // v_2.u0, decides whether the upload screen opens.
        val isSave = withContext(Dispatchers.IO) {
            var coverBitmap: Bitmap? = null
            val coverPath = v_2.K(schemeAo.p)
            try {
                if (!t_2.j0(coverPath)) {
                    val cacheKey = CacheKey(coverPath)
                    val cachedBitmap: Bitmap? = CacheManager.getBitmap(cacheKey)
                    // A cached bitmap is used only if it has not been recycled; otherwise the file
                    // is decoded again.
                    if (cachedBitmap != null && !cachedBitmap.isRecycled) {
                        coverBitmap = cachedBitmap
                    } else {
                        // a path of no known kind has no file to decode
                        run decode@{
                            var imgFile: File?
                            if (coverPath.startsWith("n_") || coverPath.startsWith("a_")) {
                                imgFile = File(BaseApp.instance.cacheDir, coverPath)
                            } else if (coverPath.startsWith("http")) {
                                imgFile = t_2.B(coverPath)
                                if (imgFile == null || !imgFile.exists()) {
                                    imgFile = t_2.o(coverPath)
                                }
                            } else if (coverPath.startsWith(File.separator)) {
                                imgFile = File(coverPath)
                            } else {
                                return@decode
                            }
                            val decodedBitmap: Bitmap? = v_2.t(imgFile)
                            if (decodedBitmap != null && !decodedBitmap.isRecycled) {
                                // The decoded bitmap is stored under the same key, so the next
                                // call for this path is served from the cache.
                                CacheManager.putBitmap(cacheKey, decodedBitmap, false)
                                coverBitmap = decodedBitmap
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure here is reported and swallowed, leaving coverBitmap null, and v_2.u0
                // below still runs with it.
                e.printStackTrace()
                DeviceInfo.reportError("getBitmap error", e, false, false)
            }
            v_2.u0(coverBitmap, FloatFileUtils.uploadViewFile(), Bitmap.CompressFormat.PNG, true)
        }
        // When saving fails, a message is shown and the screen stays open.
        if (!isSave) {
            t_2.J0(R.string.request_failed)
            return
        }
        val intent = Intent(this, UploadPartActivity::class.java)
        // 30080 is the same value used to build ActionCo in upload mode; finish() removes this
        // screen, so going back does not return to it.
        intent.putExtra("partType", 30080)
        intent.putExtra("partData", v_2.E0(schemeAo))
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        PermissionUtils.applyRecentsHiding()
        // Released after super.onDestroy, so no later refreshWave is expected on this instance.
        getSpanBuilder().release()
    }
}
