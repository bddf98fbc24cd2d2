/*
 * Lists parts of one type in a two-span staggered grid, pages them from OneRepo, and acts on a
 * chosen part by previewing it, using it, saving it or setting it as wallpaper. onCreate reads
 * tagId and partType from the arguments and builds the adapter. initViews wires the refresh
 * layout, grid, click listener and trailing load-more adapter around that adapter, and initView
 * then starts the first load, because loadParts needs fields set by both earlier steps. Paging
 * state lives in loadOffset, which each request advances by its own size. The companion functions
 * take the fragment as a parameter, and the ClickPartItemDialog classes call doPreview and
 * usePartItem.
 */
package com.selvatia.one.ui.main.part.base

import android.app.WallpaperManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.Api24Calls
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.selvatia.base.core.BaseFragment
import com.selvatia.core.bean.fo.BarrageFo
import com.selvatia.core.bean.fo.BubbleFo
import com.selvatia.core.bean.fo.ImageFo
import com.selvatia.core.bean.fo.LottieFo
import com.selvatia.core.bean.fo.LoveFo
import com.selvatia.core.bean.fo.LyricFo
import com.selvatia.core.bean.fo.RingFo
import com.selvatia.core.bean.fo.VideoFo
import com.selvatia.core.bean.ao.SchemeAo
import com.selvatia.core.bean.ao.SoundAo
import com.selvatia.core.bean.po.PartPo
import com.selvatia.core.bean.wo.BdWo
import com.selvatia.core.floats.FloatManager.INSTANCE as FloatManager
import com.selvatia.core.utils.RegexUtils
import com.selvatia.one.R
import com.selvatia.one.view.CustomLoadMoreAdapter
import com.selvatia.one.view.TwoStaggeredDecoration
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.repo.model.one.dto.PartDto
import com.selvatia.repo.model.one.vo.QueryPartVo
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import app.account.PermissionUtils
import app.action2.CallbackDispatcher
import app.db.DbManager
import app.dialog.ConfirmDialog
import app.floatwindow.FloatFoProvider
import app.image.AppUtils
import app.prefs.DeviceInfo
import app.prefs.FileHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.v_2
import okio.t_2
import java.io.File
import java.io.FileInputStream

class PartListFragment : BaseFragment() {
    companion object {
        const val defaultIndex = 0

        // Downloads the part's bundle file on the IO dispatcher unless it is already cached
        suspend fun downImage(fragment: PartListFragment, dto: PartDto) {
            withContext(Dispatchers.IO) {
                var bundleUrl: String? = null
                val info = dto.data
                RegexUtils.patternCache
                val it = v_2.j0(info, BdWo::class.java)
                // Only a bd value that starts with "http" is taken as the URL; a missing field or
                // any other value leaves bundleUrl null, and the check below then returns without
                // doing anything.
                if (it.bd?.startsWith("http") == true) {
                    bundleUrl = it.bd
                }
                if (!(bundleUrl != null && bundleUrl.isNotEmpty())) {
                    return@withContext
                }
                // If a file already exists for this URL, nothing is fetched and no progress dialog
                // appears, so callers can run this before every use at little cost.
                val file = t_2.B(bundleUrl)
                if (file?.exists() == true) {
                    return@withContext
                }
                // The progress dialog is shown and dismissed on the main dispatcher, while the
                // fetch and the fixed one-second delay stay on IO; the dialog appears only on this
                // not-yet-cached path.
                withContext(Dispatchers.Main) {
                    DialogUtils.showProgress(fragment.activity)
                }
                t_2.o(bundleUrl)
                delay(1000L)
                withContext(Dispatchers.Main) {
                    DialogUtils.dismissProgress()
                }
            }
        }

        /**
         * Does blocking work and is meant for a background thread; runDownPart calls it on the IO
         * dispatcher. Returns true once the PartPo record is saved, and false if any step throws,
         * after reporting the error through DeviceInfo.reportError.
         */
        fun saveDownPart(partData: String, partDto: PartDto, fragment: PartListFragment): Boolean {
            var bundleUrl: String? = null
            try {
                RegexUtils.patternCache
                val partBdWo = v_2.j0(partData, BdWo::class.java)
                if (partBdWo.bd?.startsWith("http") == true) {
                    bundleUrl = partBdWo.bd
                }
                // A part with no http bundle URL is still saved; only this fetch is skipped.
                if (bundleUrl != null && bundleUrl.isNotEmpty()) {
                    t_2.o(bundleUrl)
                }
                val coverFile: File? = t_2.o(partDto.cover)
                val part = PartPo()
                part.cid = partDto.id
                part.t = fragment.partType
                part.d = partData
                part.n = partDto.name
                // When no cover file exists, an empty string is stored in place of the absolute
                // path.
                part.i = if (coverFile?.exists() == true) coverFile.absolutePath else ""
                DbManager.getInstance().savePart(part)
                return true
            } catch (e: Exception) {
                DeviceInfo.reportError("doDownPart error ", e, false, true)
                return false
            }
        }

        /**
         * The message is chosen from the Boolean that saveDownPart returns. The progress dialog is
         * dismissed on the caller's context after the IO work returns, whatever the result.
         */
        suspend fun runDownPart(fragment: PartListFragment, partData: String, partDto: PartDto) {
            val success = withContext(Dispatchers.IO) {
                saveDownPart(partData, partDto, fragment)
            }
            if (success) {
                t_2.J0(R.string.download_success)
            } else {
                t_2.J0(R.string.download_failed)
            }
            DialogUtils.dismissProgress()
        }

        /**
         * The bundle is fetched first so the image file exists before applyLockWallpaperImage
         * reads it on IO. The dialog is dismissed afterwards in every case, because
         * applyLockWallpaperImage catches its own exceptions.
         */
        suspend fun applyLockWallpaper(fragment: PartListFragment, dto: PartDto, partData: String) {
            downImage(fragment, dto)
            withContext(Dispatchers.IO) {
                applyLockWallpaperImage(partData, fragment)
            }
            DialogUtils.dismissProgress()
        }

        fun applyLockWallpaperImage(partData: String, fragment: PartListFragment) {
            try {
                val imageFile: File? = t_2.B(v_2.j0(partData, ImageFo::class.java).bd)
                val wallpaperManager = WallpaperManager.getInstance(fragment.context)
                // Below API 24 (N), nothing is set and only the failure message is reported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileInputStream(imageFile).use { Api24Calls.D(wallpaperManager, it) }
                    t_2.J0(R.string.set_wallpaper_success)
                } else {
                    t_2.J0(R.string.set_wallpaper_fail)
                }
            } catch (e: Exception) {
                // A null image file makes the FileInputStream constructor throw, so that case also
                // ends here as a failure.
                e.printStackTrace()
                t_2.J0(R.string.set_wallpaper_fail)
            }
        }

        /**
         * Copies the downloaded image, or its directory, into cacheDir/wallpaper.jpg and starts
         * the system crop-and-set wallpaper screen with a URI for that path. Every call uses the
         * same cache path. If no image file is found, the copy is skipped and the intent points at
         * whatever is already there.
         */
        suspend fun applyWallpaper(fragment: PartListFragment, dto: PartDto, partData: String) {
            downImage(fragment, dto)
            try {
                val imageFile: File? = t_2.B(v_2.j0(partData, ImageFo::class.java).bd)
                val cacheFile = File(fragment.requireActivity().cacheDir, "wallpaper.jpg")
                val bufferSize = FileHelper.bufferSize
                if (imageFile != null) {
                    if (imageFile.isDirectory) {
                        FileHelper.copyDir(imageFile, cacheFile)
                    } else {
                        FileHelper.copyFile(imageFile, cacheFile)
                    }
                }
                // Any exception from copying, building the URI or starting the activity ends in
                // the failure message below, and the progress dialog is dismissed either way.
                WallpaperManager.getInstance(fragment.context).getCropAndSetWallpaperIntent(AppUtils.fileToUri(cacheFile)).addFlags(268435456).let {
                    fragment.startActivity(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                t_2.J0(R.string.set_wallpaper_fail)
            }
            DialogUtils.dismissProgress()
        }

        /**
         * Gets the permission list for this fragment's partType from t_2.N. If any permission is
         * missing, it shows a ConfirmDialog built with CallbackDispatcher(10, fragment,
         * permissions) and returns, so the preview runs only when all are granted.
         */
        fun doPreview(fragment: PartListFragment, dto: PartDto) {
            val permissions = t_2.N(fragment.partType)
            if (!PermissionUtils.checkAllGranted(permissions)) {
                ConfirmDialog(
                    fragment.requireActivity(),
                    t_2.Q(R.string.permission_title),
                    PermissionUtils.getMissingPermissionMessage(permissions),
                    t_2.Q(R.string.permission_grant),
                    CallbackDispatcher(10, fragment, permissions),
                    0
                ).show()
                return
            }
            // The coroutine belongs to the fragment's lifecycleScope, so it is cancelled with that
            // lifecycle. downImage runs first so the bundle file is present before any branch
            // reads it.
            fragment.lifecycleScope.launch {
                downImage(fragment, dto)
                // Images and videos float semi-transparent, sounds play, schemes open, the rest float as parsed
                when (fragment.partType) {
                    30021 -> {
                        val fo: ImageFo = v_2.j0(dto.data, ImageFo::class.java)
                        fo.a = 30
                        // Inside this branch partType is 30021, so this lookup always yields
                        // "image_f".
                        val type = when (fragment.partType) {
                            30001 -> "ring"
                            30021 -> "image_f"
                            30033 -> "bubbles"
                            30051 -> "lyric"
                            30077 -> "lottie"
                            30079 -> "video_f"
                            30025 -> "effectPre"
                            30026 -> "barrage"
                            else -> ""
                        }
                        FloatManager.addOnMain(type, fo)
                    }

                    30080 -> {
                        // A null parse result skips opening the scheme.
                        val scheme: SchemeAo? = v_2.j0(dto.data, SchemeAo::class.java)
                        if (scheme != null) {
                            AppUtils.openScheme(scheme.s, true)
                        }
                    }

                    30079 -> {
                        val fo2: VideoFo = v_2.j0(dto.data, VideoFo::class.java)
                        fo2.a = 30
                        // Inside this branch partType is 30079, so this lookup always yields
                        // "video_f".
                        val type2 = when (fragment.partType) {
                            30001 -> "ring"
                            30021 -> "image_f"
                            30033 -> "bubbles"
                            30051 -> "lyric"
                            30077 -> "lottie"
                            30079 -> "video_f"
                            30025 -> "effectPre"
                            30026 -> "barrage"
                            else -> ""
                        }
                        FloatManager.addOnMain(type2, fo2)
                    }

                    30070 -> {
                        val audio: SoundAo = v_2.j0(dto.data, SoundAo::class.java)
                        // The file for audio.bd is looked up, and its absolute path is passed with
                        // code 1 on the IO dispatcher.
                        withContext(Dispatchers.IO) {
                            v_2.m0(1, t_2.B(audio.bd).absolutePath)
                        }
                    }

                    else -> {
                        // Types not listed fall back to an empty tag and LyricFo parsing. For
                        // example, 30033 gives "bubbles" and parses dto.data as BubbleFo, and the
                        // result is then cast to FloatFoProvider for FloatManager.addOnMain.
                        val partType = fragment.partType
                        val type3 = when (partType) {
                            30001 -> "ring"
                            30021 -> "image_f"
                            30033 -> "bubbles"
                            30051 -> "lyric"
                            30077 -> "lottie"
                            30079 -> "video_f"
                            30025 -> "effectPre"
                            30026 -> "barrage"
                            else -> ""
                        }
                        val foClass: Class<*> = when (partType) {
                            30001 -> RingFo::class.java
                            30021 -> ImageFo::class.java
                            30033 -> BubbleFo::class.java
                            30051 -> LyricFo::class.java
                            30077 -> LottieFo::class.java
                            30079 -> VideoFo::class.java
                            30025 -> LoveFo::class.java
                            30026 -> BarrageFo::class.java
                            else -> LyricFo::class.java
                        }
                        FloatManager.addOnMain(type3, v_2.j0(dto.data, foClass) as FloatFoProvider)
                    }
                }
            }
        }

        /**
         * Shows progress and asks OneRepo to use the part with download handler code 0 and
         * listener code 2. ClickPartItemDialog2 and ClickPartItemDialog3 follow the same path with
         * codes 1/3 and 2/4.
         */
        fun usePartItem(fragment: PartListFragment, dto: PartDto) {
            DialogUtils.showProgress(fragment.context)
            OneRepo.usePart(dto.id, PartDownloadHandler(fragment, dto, 0), PartListListener(fragment, 2), null)
        }
    }

    lateinit var helper: QuickAdapterHelper
    lateinit var partAdapter: PartAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: SwipeRefreshLayout
    /**
     * True only for partType 30021 or 30079. It selects the staggered item layout and a first page
     * of 3 items instead of 20.
     */
    var compactMode = false
    /**
     * Sent as tagId in every query. onCreate replaces the -1 with the argument, or with 0 when
     * none is given.
     */
    var tagId = -1
    /**
     * Start index for the next load-more request. It is reset to 0 on refresh and advanced by each
     * request's size as soon as the request is built.
     */
    var loadOffset = 0
    /**
     * Part type code sent with each query. The companion functions also use it to choose
     * permissions, float tags and parse classes.
     */
    var partType = 0

    override fun getLayoutId(): Int = R.layout.fragment_part_list

    /**
     * Needs initViews to have run first, since loadParts touches refreshLayout and helper.
     */
    override fun initView() {
        loadParts(true)
    }

    override fun initViews(view: View) {
        refreshLayout = view.findViewById(R.id.srl_part_list)
        // The pull-to-refresh gesture goes to a PartListListener with code 0.
        refreshLayout.setOnRefreshListener(PartListListener(this, 0))
        recyclerView = view.findViewById(R.id.rv_part_list)
        // Uses two spans, with item spacing from TwoStaggeredDecoration set to 6dp converted to
        // pixels.
        val layoutManager = StaggeredGridLayoutManager(2, 1)
        layoutManager.setGapStrategy(0)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(TwoStaggeredDecoration(DeviceInfo.dpToPx(6f)))
        recyclerView.setHasFixedSize(true)
        // Item clicks are routed to the onItemLongClick method of a PartListListener with code 1.
        partAdapter.setOnItemClickListener(PartListListener(this, 1)::onItemLongClick)
        val requireActivity = requireActivity()
        partAdapter.setStateViewLayout(requireActivity, R.layout.view_empty_normal)
        val trailingAdapter = CustomLoadMoreAdapter()
        // PartListFragmentHolder receives load-more requests from the trailing adapter. The helper
        // joins partAdapter and the trailing adapter into one ConcatAdapter, which becomes the
        // list's adapter.
        trailingAdapter.setOnLoadMoreListener(PartListFragmentHolder(this))
        helper = QuickAdapterHelper.Builder(partAdapter).setTrailingLoadStateAdapter(trailingAdapter).setConfig(ConcatAdapter.Config.DEFAULT).build()
        recyclerView.adapter = helper.adapter
    }

    /**
     * Builds a QueryPartVo page request and sends it to OneRepo. Example: in compact mode a
     * refresh asks for start 0, size 3 and sets loadOffset to 3, and the next load-more asks for
     * start 3, size 20 and sets it to 23. Otherwise a refresh asks for 0/20 and the next load-more
     * for 20/20, leaving the offset at 40.
     */
    fun loadParts(refresh: Boolean) {
        if (refresh) {
            refreshLayout.isRefreshing = true
        }
        val request = QueryPartVo()
        if (refresh) {
            loadOffset = 0
            request.start = 0
            request.size = if (compactMode) 3 else 20
            // Replaces whatever load state the trailing adapter kept from earlier pages with None
            // before the list restarts from the top.
            helper.trailingLoadStateAdapter?.loadState = LoadState.None
        } else {
            request.start = loadOffset
            request.size = 20
        }
        // The offset advances when the request is sent, not when it succeeds, so a failed page is
        // not requested again by the next load-more.
        loadOffset += request.size
        request.tagId = tagId
        request.type = partType
        // Two PartListResultHandler instances are passed, one with an extra leading 0, and both
        // carry the refresh flag.
        OneRepo.queryPartList(request, PartListResultHandler(0, this, refresh), PartListResultHandler(this, refresh), null)
    }

    /**
     * Must run before initViews, which uses the partAdapter built here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or a missing key both read as 0.
        tagId = arguments?.getInt("tagId") ?: 0
        partType = arguments?.getInt("partType") ?: 0
        compactMode = partType == 30021 || partType == 30079
        // Compact mode uses the item_part_staggered layout; all other types use item_part_1.
        partAdapter = if (compactMode) PartAdapter(
            true,
            R.layout.item_part_staggered,
            partType
        ) else PartAdapter(false, R.layout.item_part_1, partType)
    }
}
