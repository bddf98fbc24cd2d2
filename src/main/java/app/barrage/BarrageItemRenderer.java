/*
 * Measures and draws one barrage bubble from a BarrageFo. bind copies the item's alpha, text size,
 * letter spacing and stroke widths into the paints. It then computes the content size and icon
 * rectangle, optionally recolours the item from its icon, builds the gradient shaders and returns
 * the full size including margins. drawBarrage paints background, border, icon backing, icon and
 * text from those fields, and renderBitmap runs it into a scaled ARGB_8888 bitmap. bind must
 * therefore run before either drawing method. Font metrics are shared per text size through
 * FontMetricsCache.
 */
package app.barrage;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;

import app.image.AppUtils;
import app.prefs.ColorExtractor;
import app.prefs.DeviceInfo;

import com.selvatia.base.utils.MMCQ.ThemeColor;
import com.selvatia.core.R;
import com.selvatia.core.bean.fo.BarrageFo;
import com.selvatia.core.bean.wo.Int2Wo;

import io.github.doodle.enums.ClipType;

import java.util.ArrayList;

import kotlinx.coroutines.v_2;

public final class BarrageItemRenderer {
    public String text;
    public Bitmap iconBitmap;
    /**
     * Content size excludes the hm and vm margins, which are added only when sizing the bitmap.
     */
    public float contentWidth;
    public float contentHeight;
    public BarrageFo barrage;
    public Shader backgroundShader;
    public Shader iconShader;
    /**
     * Scaled icon area in content coordinates, set by bind and used by drawBarrage as the icon's
     * origin.
     */
    public final RectF iconRect = new RectF();
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint strokeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint;
    public final Paint bubblePaint;
    public final Paint borderPaint;

    public BarrageItemRenderer() {
        strokeTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setStyle(Paint.Style.FILL);
        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setStyle(Paint.Style.FILL);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * bind must have set barrage, since its margins size the bitmap; contentWidth 200, hm 8, scale
     * 1.5 gives (200 + 16) * 1.5 = 324 pixels.
     */
    public Bitmap renderBitmap(float scale) {
        Bitmap bitmap = Bitmap.createBitmap((int) ((contentWidth + barrage.hm * 2) * scale) , (int) ((contentHeight + barrage.vm * 2) * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        drawBarrage(canvas);
        return bitmap;
    }

    public void drawBarrage(Canvas canvas) {
        final BarrageFo current = this.barrage;
        if (current == null) {
            return;
        }

        // Shifting by the margins lets everything below draw in content coordinates starting at
        // (0, 0).
        canvas.translate(current.hm, current.vm);

        // 背景
        final Paint bubblePaint = this.bubblePaint;
        // ba is a transparency percentage: ba 30 gives 0.7 and an alpha of 178.
        final float valueBgAlpha = (100 - barrage.ba) / 100.0f;
        bubblePaint.setAlpha((int) (valueBgAlpha * 255));
        bubblePaint.setShader(this.backgroundShader);

        final float min = Math.min(contentWidth, contentHeight);

        // 底层
        float radius = (current.br / 200f) * min;
        float offset = 1;
        canvas.drawRoundRect(offset, offset, contentWidth - offset, contentHeight - offset, radius, radius, bubblePaint);

        final float bgStrokeWidth = barrage.bsw;
        if (bgStrokeWidth > 0) {
            // 底层描边
            float radius1 = (current.br / 200f) * min;
            // Insetting by half the stroke width keeps the whole border stroke inside the content
            // bounds.
            float offset1 = bgStrokeWidth / 2;
            canvas.drawRoundRect(offset1, offset1, contentWidth - offset1, contentHeight - offset1, radius1, radius1, borderPaint);
        }

        // Alpha returns to 255 before the icon backing, so the backing is drawn without the
        // background transparency; the next call resets it at the top.
        bubblePaint.setAlpha(255);


        // 绘制左侧图标
        if (barrage.ibs > 0) {
            bubblePaint.setShader(this.iconShader);
            // The icon box starts after the start spacing and the border width, matching iconX in
            // bind.
            float x = barrage.ss + barrage.bsw;
            float y = (this.contentHeight - barrage.ibs) / 2F;
            // At is 100 the scaled icon covers the whole backing square, so the backing is drawn
            // only for smaller scales.
            if (barrage.is < 100) {
                float radius2 = (current.ibr / 200f) * barrage.ibs;
                canvas.drawRoundRect(x, y, x + barrage.ibs, y + barrage.ibs, radius2, radius2, bubblePaint);
            }

            // A BitmapShader samples from the origin, so the canvas is moved to iconRect's corner
            // and the rounded rectangle starts at 0, 0.
            if (iconBitmap != null && barrage.is > 0) {
                canvas.save();
                canvas.translate(iconRect.left, iconRect.top);
                iconPaint.setShader(new BitmapShader(iconBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                // The radius is taken from the full icon box size ibs, not from the scaled bitmap.
                float radius2 = (current.ibr / 200f) * barrage.ibs;
                canvas.drawRoundRect(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight(), radius2, radius2, iconPaint);
                canvas.restore();
            }
        }

        // 绘制文本
        canvas.translate(current.bsw + current.ss + current.ibs + current.ms + current.tsw, 0);

        final float textSize = textPaint.getTextSize();
        // Metrics are cached by size only; a miss measures with textPaint and stores the result
        // for every later lookup.
        Paint.FontMetrics metrics = FontMetricsCache.cache.get(textSize);
        if (metrics == null) {
            metrics = textPaint.getFontMetrics();
            FontMetricsCache.cache.put(textSize, metrics);
        }
        // The baseline centres the glyphs vertically: ascent -30 and descent 8 shift by 11, so
        // with contentHeight 60 the baseline is 41.
        final float baseline = this.contentHeight / 2f - (metrics.descent + metrics.ascent) / 2f;
        if (this.text != null) {
            // The stroke copy is drawn first so the filled text sits on top of it.
            if (barrage.tsw > 0) {
                canvas.drawText(this.text, 0, baseline, strokeTextPaint);
            }
            canvas.drawText(this.text, 0, baseline, textPaint);
        }
    }

    /**
     * Without a BarrageFo or its text, a 10 by 10 size is returned and all earlier state,
     * including barrage, is left as it was.
     */
    public Int2Wo bind(BarrageFo barrage, boolean fixImgSize) {
        if (barrage == null || barrage.getShowText() == null) {
            return new Int2Wo(10, 10);
        }

        this.barrage = barrage;
        this.text = barrage.getShowText();

        // a is a transparency percentage and abs keeps the factor positive: a 20 gives 204, a 150
        // gives 127.
        int alpha = (int) ((Math.abs(100 - barrage.a) / 100F) * 255);

        final Paint textPaint = this.textPaint;
        textPaint.setAlpha(alpha);

        final TextPaint strokeTextPaint = this.strokeTextPaint;
        strokeTextPaint.setAlpha(alpha);

        final Paint bubblePaint = this.bubblePaint;
        bubblePaint.setAlpha(alpha);

        final Paint borderPaint = this.borderPaint;
        borderPaint.setAlpha(alpha);
        borderPaint.setStrokeWidth(barrage.bsw);

        textPaint.setTextSize(barrage.ts);
        // ls is in hundredths of an em: ls 10 becomes a letter spacing of 0.1 em.
        textPaint.setLetterSpacing(barrage.ls / 100.0f);

        strokeTextPaint.setTextSize(barrage.ts);
        strokeTextPaint.setLetterSpacing(barrage.ls / 100.0f);
        strokeTextPaint.setStrokeWidth(barrage.tsw);

        // Stroke width is added on both sides so the outline fits in the measured width.
        final float textWidth = textPaint.measureText(barrage.getShowText()) + (barrage.tsw * 2);
        final float textSize = textPaint.getTextSize();
        Paint.FontMetrics metrics = FontMetricsCache.cache.get(textSize);
        if (metrics == null) {
            metrics = textPaint.getFontMetrics();
            FontMetricsCache.cache.put(textSize, metrics);
        }
        // Line height uses descent minus ascent plus leading, widened by the stroke on top and
        // bottom.
        float textHeight = metrics.descent - metrics.ascent + metrics.leading;
        textHeight = textHeight + (barrage.tsw * 2);

        // Example: ss 10, ibs 30, ms 6, es 10, bsw 2 and text 100 give 10 + 30 + 6 + 10 + 4 + 100
        // = 160.
        this.contentWidth = barrage.ss + barrage.ibs + barrage.ms + barrage.es + barrage.bsw * 2 + textWidth;
        // The taller of icon box and rounded text height sets the height: vp 8, ibs 30, text 25.6
        // and bsw 2 give 16 + 30 + 4 = 50.
        this.contentHeight = barrage.vp * 2 + Math.max(barrage.ibs, Math.round(textHeight)) + barrage.bsw * 2;


        // This is the text box origin used for the stroke gradient; the fill gradient starts tsw
        // further in.
        int x = barrage.ss + barrage.ibs + barrage.ms + barrage.bsw;
        int y = barrage.vp + barrage.bsw;

        float textX = x + barrage.tsw;
        float textY = y + barrage.tsw;
        float textViewWidth = textWidth;
        float textViewHeight = textHeight;


        // 图标
        int iconX = barrage.ss + barrage.bsw;
        float iconY = (this.contentHeight - barrage.ibs) / 2F;
        float iconViewWidth = barrage.ibs;
        float iconViewHeight = barrage.ibs;
        if (barrage.ibs > 0) {
            // is is a percentage of the icon box: ibs 40 with is 50 gives a 20 by 20 rectangle
            // offset 10 from each side. Above 100 the difference is negative, and iconRect and
            // iconBitmap keep their earlier values.
            float scale = barrage.is / 100.0f;
            float difference = iconViewWidth * (1 - scale);
            if (difference >= 0) {
                float newWidth = iconViewWidth * scale;
                float newHeight = iconViewHeight * scale;
                float newLeft = iconX + difference / 2;
                float newTop = iconY + difference / 2;
                iconRect.set(newLeft, newTop, newLeft + newWidth, newTop + newHeight);
                // Only a positive icon scale requests a bitmap, sized to iconRect truncated to
                // whole pixels, with fixImgSize passed negated.
                if (barrage.is > 0) {
                    iconBitmap = v_2.u(barrage.bd, (int) iconRect.width(), (int) iconRect.height(), ClipType.CENTER_CROP, R.mipmap.logo, !fixImgSize, false);
                }
            }
        }

        // 颜色提取
        if (barrage.ac && iconBitmap != null) {
            // When ac is set, the first extracted colour replaces the background, border and icon
            // backing gradients. Its contrast colour replaces the text and text stroke gradients.
            // Each list gets the same colour twice, giving a flat two-stop gradient, and the
            // change is written into the BarrageFo itself. A failure is reported and the existing
            // colours stay.
            try {
                Bitmap bitmap = iconBitmap;
                ColorExtractor colorExtractor = new ColorExtractor(bitmap);
                ArrayList<ThemeColor> colorArrayList = colorExtractor.extractColors();
                // An empty result leaves every colour list unchanged.
                if (colorArrayList.size() >= 1) {
                    ThemeColor themeColor = colorArrayList.get(0);
                    int color = themeColor.color;
                    int contrastColor = themeColor.getContrastColor();
                    barrage.bco.cs.clear();
                    barrage.bco.cs.add(color);
                    barrage.bco.cs.add(color);

                    barrage.bSco.cs.clear();
                    barrage.bSco.cs.add(color);
                    barrage.bSco.cs.add(color);

                    //图标背景颜色
                    barrage.ico.cs.clear();
                    barrage.ico.cs.add(color);
                    barrage.ico.cs.add(color);

                    //主标题描边颜色
                    barrage.tSco.cs.clear();
                    barrage.tSco.cs.add(contrastColor);
                    barrage.tSco.cs.add(contrastColor);

                    //主标题颜色
                    barrage.tco.cs.clear();
                    barrage.tco.cs.add(contrastColor);
                    barrage.tco.cs.add(contrastColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
                DeviceInfo.reportError("获取气泡图标颜色失败", e, false, false);
            }
        }


        // 背景（底层） 渐变
        this.backgroundShader = AppUtils.createShader(barrage.bco, 0, 0, contentWidth, contentHeight);

        // 背景描边（底层）
        if (barrage.bsw > 0) {
            // With no border the border paint's shader is not replaced, and drawBarrage skips the
            // border anyway.
            this.borderPaint.setShader(AppUtils.createShader(barrage.bSco, 0, 0, contentWidth, contentHeight));
        }

        // 图标背景图（顶层）渐变
        if (barrage.ibs > 0) {
            // The icon gradient spans the unscaled icon box in content coordinates, the same
            // square drawBarrage fills as the backing.
            this.iconShader = AppUtils.createShader(barrage.ico, iconX, iconY, iconX + iconViewWidth, iconY + iconViewHeight);
        }

        // 文字描边 渐变
        strokeTextPaint.setShader(AppUtils.createShader(barrage.tSco, x, y, x + textViewWidth, y + textViewHeight));

        // 主标题 渐变
        textPaint.setShader(AppUtils.createShader(barrage.tco, textX, textY, textX + textViewWidth, textY + textViewHeight));


        // Content size is truncated to whole pixels before the margins are added: contentWidth
        // 160.6 with hm 8 gives 176.
        int bitmapWidth = (int) this.contentWidth + barrage.hm * 2;
        int bitmapHeight = (int) this.contentHeight + barrage.vm * 2;


        return new Int2Wo(bitmapWidth, bitmapHeight);
    }
}
