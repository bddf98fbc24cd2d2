/*
 * Collects a part for upload. initParams reads partType, partData and a cover file from the
 * intent, and initView wires the icon, sort and submit views to UploadPartClickListener with codes
 * 0, 1 and 2. submitPart packs these fields and the chosen tags into a PostPartVo for
 * OneRepo.postPart. A new cover picked through onActivityResult replaces the stored cover, width
 * and height and sets coverChanged; initView relies on cover already being set by initParams.
 */
package com.selvatia.one.ui.main.part.base

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.utils.FloatFileUtils
import com.selvatia.one.R
import com.selvatia.one.ui.main.mine.MineResultHandler
import com.selvatia.repo.model.one.dto.TagDto
import com.selvatia.repo.model.one.vo.PostPartVo
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import app.prefs.DeviceInfo
import app.prefs.FileHelper
import kotlinx.coroutines.v_2
import app.image.AppUtils
import okio.t_2
import java.io.File

class UploadPartActivity : BaseActivity() {
    var partType: Int = -1
    private var partData: String? = null
    var cover: File? = null

    /**
     * Set only after a new cover is accepted in onActivityResult; nothing in this class resets it.
     */
    var coverChanged: Boolean = false

    /**
     * Pixel size of the current cover bitmap, sent with the post; both stay 0 when no cover could
     * be decoded.
     */
    private var width: Int = 0
    private var height: Int = 0

    /**
     * Tags picked for the post; submitPart sends only their ids.
     */
    val selectTags: Lazy<MutableList<TagDto>> = lazy { mutableListOf() }

    lateinit var ivIcon: ImageView
    lateinit var etAmount: EditText
    lateinit var etDesc: EditText
    lateinit var tvSort: TextView
    lateinit var tagList: List<TagDto>

    override fun getLayoutId(): Int {
        return R.layout.activity_upoad_part
    }

    override fun initParams() {
        partType = intent.getIntExtra("partType", -1)
        partData = intent.getStringExtra("partData")

        val bundle = intent.extras
        // A cover extra takes priority; otherwise the FloatFileUtils.uploadViewFile file is used
        // only when FileHelper.hasFile accepts it, and cover is null.
        cover = if (bundle?.containsKey("cover") == true) {
            File(intent.getStringExtra("cover") ?: "")
        } else {
            val coverFile = FloatFileUtils.uploadViewFile()
            if (FileHelper.hasFile(coverFile)) coverFile else null
        }

        tagList = t_2.S(partType)
    }

    override fun initView() {
        ivIcon = findViewById(R.id.icon)
        ivIcon.setOnClickListener(UploadPartClickListener(this, 0))

        // Size and image are taken only when v_2.t returns a bitmap for the cover; otherwise the
        // icon keeps its padding and the size stays 0.
        cover?.let { v_2.t(it) }?.also { bitmap ->
            width = bitmap.width
            height = bitmap.height
            ivIcon.setPadding(0, 0, 0, 0)
            ivIcon.setImageBitmap(bitmap)
        }

        etAmount = findViewById(R.id.title_input)
        etDesc = findViewById(R.id.desc_input)

        tvSort = findViewById(R.id.sort)
        tvSort.setOnClickListener(UploadPartClickListener(this, 1))

        findViewById<View>(R.id.submit_btn).setOnClickListener(UploadPartClickListener(this, 2))
    }

    fun submitPart(part: Int, coverId: String, partName: String) {
        val po = PostPartVo().apply {
            this.p = part
            this.type = partType
            this.cover = coverId
            this.width = this@UploadPartActivity.width
            this.height = this@UploadPartActivity.height
            this.name = partName
            this.data = partData
            this.tags = v_2.E0(selectTags.value.map { it.id })
        }
        OneRepo.postPart(po, UploadTagResultCallback(this, 1), MineResultHandler(8), MineResultHandler(9))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without an Intent returns before the request code is checked.
        if (data == null) return
        // Only request 3101 with resultCode -1, the value of Activity.RESULT_OK, replaces the
        // cover.
        if (requestCode == 3101 && resultCode == -1) {
            val coverFile = AppUtils.uriToFile(data.data)
            val bitmap = if (coverFile != null && coverFile.exists()) v_2.t(coverFile) else null
            if (coverFile != null && bitmap != null) {
                width = bitmap.width
                height = bitmap.height
                ivIcon.setPadding(0, 0, 0, 0)
                // The decoded bitmap is kept only for its size and recycled at once; the icon is
                // loaded from the file through t_2.o0 instead.
                bitmap.recycle()
                t_2.o0(coverFile).into(ivIcon)
                cover = coverFile
                coverChanged = true
            } else {
                // When the file cannot be resolved or decoded, cover, size and coverChanged keep
                // their previous values.
                t_2.J0(R.string.get_res_error)
                DeviceInfo.reportError("postPart 无法读取文件，请换个文件选择器", NullPointerException(""), false, true)
            }
        }
    }

}
