/*
 * Shows a configured text float and scrolls the text when it does not fit. bindData copies a
 * TextFo's text, position, padding, typography, stroke, shadow and alpha onto an inflated layout.
 * It returns early when neither the data hash nor the text has changed, and it restyles only when
 * the hash changes. After layout, autoScroll chooses the motion: 0 stops it, 1 bounces vertically,
 * and any other value scrolls horizontally, falling back to vertical when no line overflows.
 * Animators are cancelled on rebind and on detach, and restarted on attach.
 */
package com.selvatia.core.floats.effcts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.selvatia.core.R
import com.selvatia.core.bean.fo.TextFo
import com.selvatia.core.floats.FloatManager.INSTANCE as FloatManager
import com.selvatia.core.floats.base.BaseFrameLayout
import com.selvatia.core.utils.ImageConfig
import com.selvatia.core.widgets.StrokeTextView
import common.LogUtil
import drawable.BackgroundDrawable
import kotlinx.coroutines.u_2
import model.FloatData

class TextFlotView(context: Context) : BaseFrameLayout(context) {

    private val rootLayout: FrameLayout = LayoutInflater.from(context).inflate(R.layout.view_lyric, this, true).findViewById(R.id.fl_root)
    private val lyricView: StrokeTextView = findViewById(R.id.tv_lyric)
    private val background: BackgroundDrawable

    /**
     * Set only when bindData receives a TextFo, so onAttachedToWindow checks isInitialized before
     * reading it.
     */
    private lateinit var textFo: TextFo

    private var scrollAnimator: ValueAnimator? = null
    private var pendingAnimator: ValueAnimator? = null
    private var lastText: String? = null
    /**
     * The autoScroll mode applied last, so that repeated calls with the same mode can be told
     * apart from a change.
     */
    private var lastState: Int = 0
    /**
     * lastHash and lastText together detect a bind that changes nothing; lastHash alone decides
     * whether styling and layout are reapplied.
     */
    private var lastHash: Int = -1
    /**
     * Reused by hasOverflow as the target of getLineBounds for every line.
     */
    private val bounds = Rect()

    init {
        lyricView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        background = BackgroundDrawable().also { rootLayout.background = it }
    }

    override fun saveSnapshot(): Boolean {
        return u_2.j0(
            u_2.t(rootLayout),
            ImageConfig.getOutputFile(),
            Bitmap.CompressFormat.PNG,
            true
        )
    }

    override fun bindData(data: FloatData) {
        this.floatData = data
        // floatData is stored for any FloatData, but only a TextFo updates the view.
        if (data !is TextFo) return

        textFo = data
        if (textFo.t.isNullOrBlank()) {
            // The placeholder is written back into the TextFo, so later binds compare against the
            // placeholder rather than a blank.
            textFo.t = LogUtil.getString(R.string.pl_text_fo)
        }

        // Nothing changed since the last bind
        val newHash = textFo.hashCode()
        if (newHash == lastHash && textFo.t == lastText) return
        // A rebind stops the running scroll and resets the horizontal offset before the new text
        // is shown.
        scrollAnimator?.cancel()
        lyricView.scrollX = 0

        lyricView.text = textFo.t ?: LogUtil.getString(R.string.pl_text_fo)
        lastText = textFo.t
        // When p is false the text is hidden by alpha but still takes up its layout space.
        lyricView.alpha = if (textFo.p) 1F else 0F
        // Posted so the scroll mode is chosen after the new text has been laid out.
        post { applyAutoScroll(textFo.autoScroll) }

        // Only the text changed, the layout can stay as it is
        if (newHash == lastHash) return
        lastHash = newHash

        val params = rootLayout.layoutParams as? LayoutParams ?: LayoutParams(0, 0)
        // A width or height of 0 means wrap content; any other value is used directly as the
        // layout size.
        params.width = if (textFo.w == 0) LayoutParams.WRAP_CONTENT else textFo.w
        params.height = if (textFo.h == 0) LayoutParams.WRAP_CONTENT else textFo.h

        params.topMargin = textFo.y
        // The horizontal offset applies to the side the view is anchored to
        when (textFo.sg) {
            Gravity.START or Gravity.TOP -> {
                params.leftMargin = textFo.x
                params.rightMargin = 0
            }
            Gravity.END or Gravity.TOP -> {
                params.rightMargin = textFo.x
                params.leftMargin = 0
            }
            else -> {
                params.leftMargin = 0
                params.rightMargin = 0
            }
        }
        params.gravity = textFo.sg
        rootLayout.layoutParams = params

        val lpLyric = lyricView.layoutParams as LayoutParams
        lpLyric.gravity = textFo.g
        lyricView.layoutParams = lpLyric
        lyricView.gravity = textFo.g
        lyricView.setPadding(textFo.lp, textFo.tp, textFo.rp, textFo.bp)
        // a is a transparency percentage: a = 25 gives alpha 0.75, and a = 100 makes the whole
        // float invisible.
        alpha = (100 - textFo.a) / 100f

        lyricView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFo.ts)
        // ls is in hundredths: ls = 5 sets a letterSpacing of 0.05 em.
        lyricView.letterSpacing = textFo.ls / 100f
        lyricView.setLineSpacing(textFo.lh, 1f)
        // tsw is stored in tenths: tsw = 15 is passed as 1.5.
        lyricView.setStrokeWidth(textFo.tsw / 10f)
        lyricView.setShadowLayer(
            textFo.sr,
            textFo.sx,
            textFo.sy,
            textFo.sc
        )
        lyricView.setTypeface(null, textFo.bi)
        // lt = 0 forces a single line; any other value allows up to 50 lines.
        if (textFo.lt == 0) {
            lyricView.isSingleLine = true
        } else {
            lyricView.isSingleLine = false
            lyricView.maxLines = 50
        }

        invalidate()
    }

    /**
     * Mode 0 resets the scroll only when switching from another mode. Any other mode restarts the
     * motion from offset 0, with the vertical scroll bar shown only for mode 1.
     */
    private fun applyAutoScroll(state: Int) {
        if (state == 0) {
            cancelPendingScroll()
            if (lastState != state) {
                lastState = state
                scrollAnimator?.cancel()
                lyricView.scrollTo(0, 0)
            }
            return
        }

        if (lastState == state && pendingAnimator?.isRunning == true) return

        lastState = state
        cancelPendingScroll()
        scrollAnimator?.cancel()
        lyricView.scrollTo(0, 0)

        if (state == 1) {
            lyricView.isVerticalScrollBarEnabled = true
            startVerticalScroll()
        } else {
            lyricView.isVerticalScrollBarEnabled = false
            startHorizontalScroll()
        }
    }

    private fun cancelPendingScroll() {
        pendingAnimator?.cancel()
        pendingAnimator = null
    }

    private fun startVerticalScroll() {
        // Posted so that lineCount and height reflect the text after layout.
        lyricView.post {
            val textHeight = lyricView.lineCount * lyricView.lineHeight +
                    lyricView.compoundPaddingTop +
                    lyricView.compoundPaddingBottom
            // Example: 6 lines of 40 px plus 10 px padding at top and bottom is 260 px, so in a
            // 200 px tall view the text bounces between offsets 0 and 60.
            val maxScroll = textHeight - lyricView.height

            if (maxScroll > 0) {
                // REVERSE repeating moves the text down and back up, 2 s each way, after a 1.5 s
                // start delay; text that fits gets no animator.
                scrollAnimator = ValueAnimator.ofInt(0, maxScroll).apply {
                    duration = 2000
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    interpolator = LinearInterpolator()
                    addUpdateListener { lyricView.scrollTo(0, it.animatedValue as Int) }
                    startDelay = 1500
                    start()
                }
            }
        }
    }

    private fun startHorizontalScroll() {
        lyricView.post {
            if (hasOverflow(lyricView, bounds)) {
                // Measuring with UNSPECIFIED specs gives the text's unconstrained width, which is
                // compared with the visible content width.
                lyricView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val textWidth = lyricView.measuredWidth
                val containerWidth =
                    lyricView.width - lyricView.paddingLeft - lyricView.paddingRight
                if (textWidth > containerWidth) {
                    scrollAnimator =
                        ValueAnimator.ofInt(0, textWidth - containerWidth).apply {
                            // Duration grows with text width: a 500 px text takes 15000 ms per
                            // pass, and each pass jumps back to offset 0.
                            duration = ((textWidth / 100f) * 3000).toLong()
                            repeatCount = ValueAnimator.INFINITE
                            interpolator = LinearInterpolator()
                            addUpdateListener {
                                lyricView.scrollTo(it.animatedValue as Int, 0)
                            }
                            startDelay = 1500
                            start()
                        }
                } else startVerticalScroll()
            } else startVerticalScroll()
        }
    }

    // True when any laid-out line (with some slack) falls outside the padded content area
    private fun hasOverflow(tv: StrokeTextView, bounds: Rect): Boolean {
        val text = tv.text.toString()
        // Empty text, a zero text size, or a view not yet laid out never counts as overflow.
        if (text.isEmpty() || tv.textSize <= 0f) return false

        val layout = tv.layout ?: return false
        val content = RectF(
            0f,
            0f,
            (tv.width - tv.paddingLeft - tv.paddingRight).toFloat(),
            (tv.height - tv.paddingTop - tv.paddingBottom).toFloat()
        )

        for (i in 0 until layout.lineCount) {
            if (layout.getLineBounds(i, bounds)) {
                // Each line box grows by 20% of its height above and below: a line from 100 to 150
                // becomes 90 to 160 before the containment check.
                val adjBounds = RectF(
                    bounds.left.toFloat(),
                    (bounds.top - (bounds.bottom - bounds.top) * .2).toFloat(),
                    bounds.right.toFloat(),
                    (bounds.bottom + (bounds.bottom - bounds.top) * .2).toFloat()
                )
                if (!content.contains(adjBounds)) return true
            }
        }
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching cancelled the animator, so the stored mode is applied again after reattaching.
        if (::textFo.isInitialized) post { applyAutoScroll(textFo.autoScroll) }
    }

    override fun onDetachedFromWindow() {
        cancelPendingScroll()
        scrollAnimator?.cancel()
        scrollAnimator = null
        super.onDetachedFromWindow()
    }

    /**
     * force is not read; only a float whose floatFo.type is 1 is laid out again through
     * FloatManager.
     */
    override fun refreshLayout(force: Boolean) {
        val fo = floatFo
        if (fo.type == 1) FloatManager.updateLayoutOnUi(this, fo)
    }
}
