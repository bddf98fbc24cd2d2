/*
 * Runs a band of scrolling barrage items inside a floating view. setData turns each BarrageFo into
 * a BarrageBo with a randomized speed and scale, or re-renders the bitmap of one already held
 * under the same id, then queues new items in pendingBarrages and posts one Choreographer frame
 * callback. layoutRandomTop and layoutTop pick a vertical slot against placedBarrages so that a
 * faster item entering later does not cross one already on screen, writing -1 when nothing fits.
 * onDraw paints the barrages list shifted down by offsetY, and onDetachedFromWindow cancels the
 * callback and empties all three lists.
 */
package com.selvatia.core.floats.barrage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Choreographer;

import com.selvatia.core.bean.bo.BarrageBo;
import com.selvatia.core.bean.fo.BarrageFo;
import com.selvatia.core.bean.fo.FloatFo;
import com.selvatia.core.bean.wo.Int2Wo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.base.BaseView;

import app.prefs.DeviceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Comparator;
import java.util.Random;

import okio.t_2;

import app.barrage.BarrageFrameCallback;
import app.barrage.BarrageItemRenderer;

import app.floatwindow.FloatFoProvider;

public class BarrageContainer extends BaseView {
    /**
     * Items painted by onDraw at their x and top.
     */
    public final ArrayList<BarrageBo> barrages = new ArrayList<>();
    /**
     * Items that both layout methods test a new item against.
     */
    public final ArrayList<BarrageBo> placedBarrages = new ArrayList<>();
    /**
     * New items from setData that have no row yet, so their top is -1.
     */
    public final ArrayList<BarrageBo> pendingBarrages = new ArrayList<>();
    /**
     * Shared source for speeds, scales and random rows.
     */
    public final Random random = new Random();
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, so the bitmaps are drawn smoothed.
     */
    public final Paint paint = new Paint(1);
    /**
     * Orders the placed barrages from the top of the band down, as layoutTop walks them.
     */
    public final Comparator<BarrageBo> lock = (first, second) -> Float.compare(first.top, second.top);

    /**
     * onDraw translates by this offset, so every top value counts from the start of the band.
     */
    public final int offsetY;
    public final int screenWidth;
    /**
     * Both layout methods keep top plus height below this value. The three fields are final, so
     * they keep the orientation that held at construction.
     */
    public final int areaHeight;

    public final BarrageFrameCallback frameCallback = new BarrageFrameCallback(this);
    /**
     * Set once setData posts the frame callback, which blocks a second post. onDetachedFromWindow
     * clears it.
     */
    public boolean scheduled = false;

    public BarrageContainer(Context context) {
        super(context);
        // Portrait and landscape read different t_2 bounds, and the band height is the lower bound
        // minus the upper one.
        if (DeviceInfo.isPortrait()) {
            this.offsetY = (int) t_2.z();
            this.screenWidth = DeviceInfo.getScreenWidth();
            this.areaHeight = (int) (t_2.y() - this.offsetY);
        } else {
            this.offsetY = (int) t_2.x();
            this.screenWidth = DeviceInfo.getScreenWidth();
            this.areaHeight = (int) (t_2.w() - this.offsetY);
        }
    }

    /**
     * Tries up to 10 random rows that do not collide with the placed barrages;
     * sets top to -1 when none fits.
     */
    public static void layoutRandomTop(BarrageContainer barrageContainer, BarrageBo barrageBo) {
        ArrayList arrayList = barrageContainer.placedBarrages;
        boolean isEmpty = t_2.k0(arrayList);
        Random random = barrageContainer.random;
        int areaHeight = barrageContainer.areaHeight;
        // When t_2.k0 returns true for the placed list, one random row is taken with no collision
        // checks. Otherwise up to 10 rows are tried.
        if (!isEmpty) {
            for (int i = 0; i < 10; i++) {
                // The row lies in 0 .. areaHeight - height - 1. Random.nextInt throws if the item
                // is at least as tall as the band.
                float f = (float) random.nextInt(areaHeight - barrageBo.height);
                int i2 = 0;
                int i3;
                while (true) {
                    if (i2 >= arrayList.size()) {
                        barrageBo.top = f;
                        i3 = 0;
                        break;
                    }
                    BarrageBo barrageBo2 = (BarrageBo) arrayList.get(i2);
                    // Only placed items that overlap the candidate rows vertically are checked,
                    // and touching at exactly top or bottom counts as overlap.
                    if (!(((float) barrageBo.height) + f < barrageBo2.top) && !(f > barrageBo2.bottom)) {
                        int i4 = barrageContainer.screenWidth;
                        float f3 = barrageBo2.x;
                        float f4 = ((float) barrageBo2.width) + f3;
                        // A placed item whose right edge has not yet passed the right screen edge
                        // still holds the entry point, so the row is rejected.
                        if ((int) (((float) i4) - f4) <= 0) {
                            i3 = 1;
                            break;
                        }
                        // Both values are distance over speed times 10, cut to int: the placed
                        // item's right edge down to x = 0, and the new item's screen width plus
                        // its own width. Example: screenWidth 1000 and a placed item at x 600,
                        // width 200, speed 4 give 2000. A new item of width 200 at speed 8 gives
                        // 1500, which finishes sooner, so the row is rejected. At speed 4 it gives
                        // 3000 and the row is kept.
                        int i5 = (int) (f4 / barrageBo2.speed * 10.0f);
                        if ((int) (((float) (i4 + barrageBo.width)) / barrageBo.speed * 10.0f) < i5) {
                            i3 = 1;
                            break;
                        }
                    }
                    i2++;
                }
                // i3 stays 0 only when the inner loop passed every placed item, which also stored
                // the row in top.
                if (i3 == 0) {
                    return;
                }
            }
            // All 10 attempts collided.
            barrageBo.top = -1.0f;
            return;
        }
        barrageBo.top = random.nextInt(areaHeight - barrageBo.height);
    }

    /**
     * Stacks the barrage below the placed ones that it would catch up with;
     * sets top to -1 when it does not fit in the area.
     */
    public static void layoutTop(BarrageContainer barrageContainer, BarrageBo barrageBo) {
        ArrayList arrayList = barrageContainer.placedBarrages;
        // f holds the right edge of the last placed item examined, and f2 the candidate top, where
        // -1 means none yet.
        float f = 0.0f;
        if (!t_2.k0(arrayList)) {
            float f2 = -1.0f;
            for (int i = 0; i < arrayList.size(); i++) {
                BarrageBo barrageBo2 = (BarrageBo) arrayList.get(i);
                // An item is skipped when its previous or next neighbour in the list starts right
                // of its right edge.
                if (i - 1 < 0 || !(((BarrageBo) arrayList.get(i - 1)).x > barrageBo2.x + barrageBo2.width)) {
                    if (!(i + 1 < arrayList.size() && ((BarrageBo) arrayList.get(i + 1)).x > barrageBo2.x + barrageBo2.width)) {
                        int i2 = barrageContainer.screenWidth;
                        float f3 = barrageBo2.x;
                        float f4 = ((float) barrageBo2.width) + f3;
                        // An item still entering at the right edge blocks its rows, so the
                        // candidate moves to its bottom.
                        if ((int) ((float) i2 - f4) <= 0) {
                            f2 = (float) barrageBo2.bottom;
                        } else {
                            int i5 = (int) (f4 / barrageBo2.speed * 10.0f);
                            // This is the same timing test as in layoutRandomTop: a new item that
                            // does not finish sooner may share this item's rows.
                            if ((int) (((float) (barrageBo.width + i2)) / barrageBo.speed * 10.0f) >= i5) {
                                // If the first such item comes before any candidate exists, the
                                // new item goes at the top of the band.
                                if (f2 < 0.0f) {
                                    f2 = 0.0f;
                                    break;
                                }
                                // When this item starts at or left of the last examined right
                                // edge, the candidate stands if the new item ends at or above this
                                // item's bottom. Otherwise the loop goes on without moving the
                                // candidate or updating f.
                                if (!(f3 > f)) {
                                    if (((float) barrageBo.height) + f2 <= ((float) barrageBo2.bottom)) {
                                        break;
                                    }
                                    continue;
                                }
                                // When it starts further right, the candidate stands only if the
                                // new item ends at or above this item's top. Otherwise the
                                // candidate moves below this item.
                                if (((float) barrageBo.height) + f2 <= ((float) barrageBo2.top)) {
                                    break;
                                }
                                f2 = (float) barrageBo2.bottom;
                            } else {
                                f2 = (float) barrageBo2.bottom;
                            }
                        }
                        f = f4;
                    }
                }
            }
            // With no candidate, top keeps whatever value it already had.
            if (f2 >= 0.0f) {
                barrageBo.top = f2;
            }
            // A slot that reaches the bottom of the band is refused with -1.
            if (barrageBo.top + ((float) barrageBo.height) >= ((float) barrageContainer.areaHeight)) {
                barrageBo.top = -1.0f;
            }
            return;
        }
        // When t_2.k0 returns true for the list, the item goes at the very top.
        barrageBo.top = 0.0f;
    }

    @Override
    public final void setData(FloatFoProvider floatFoProvider) {
        // The base class stores the provider and getData reads it back, so only BarrageFo input
        // goes further.
        super.setData(floatFoProvider);
        FloatFoProvider data = getData();
        if (data instanceof BarrageFo) {
            BarrageFo barrageFo = (BarrageFo) data;
            BarrageItemRenderer barrageItemRenderer = new BarrageItemRenderer();
            // bind gives the unscaled size, with a used as width and b as height once the scale is
            // applied below.
            Int2Wo bind = barrageItemRenderer.bind(barrageFo, false);
            // An item with the same id, whether drawn or pending, only gets a fresh bitmap at its
            // own scale, and nothing new is added. A match also needs t_2.g0 to return true for
            // the id.
            for (BarrageBo barrageBo : (ArrayList<BarrageBo>) this.barrages) {
                if (t_2.g0(barrageFo.id) && Objects.equals(barrageBo.id, barrageFo.id)) {
                    barrageBo.bitmap = barrageItemRenderer.renderBitmap(barrageBo.scale);
                    return;
                }
            }
            for (BarrageBo barrageBo2 : (ArrayList<BarrageBo>) this.pendingBarrages) {
                if (t_2.g0(barrageFo.id) && Objects.equals(barrageBo2.id, barrageFo.id)) {
                    barrageBo2.bitmap = barrageItemRenderer.renderBitmap(barrageBo2.scale);
                    return;
                }
            }
            BarrageBo barrageBo3 = new BarrageBo();
            barrageBo3.id = barrageFo.id;
            int i = barrageFo.spd;
            int i2 = barrageFo.msd;
            int i3 = barrageFo.mas;
            Random random2 = this.random;
            float f;
            // Without rh the speed value is spd. With rh it is random between msd and mas, swapped
            // so the larger is the exclusive upper bound. Equal bounds use that value directly.
            if (!barrageFo.rh) {
                f = i;
            } else if (i2 == i3) {
                f = i2;
            } else {
                if (i2 <= i3) {
                    int i6 = i3;
                    i3 = i2;
                    i2 = i6;
                }
                f = random2.nextInt(i2 - i3) + i3;
            }
            // Example: a value of 50 gives 50 / 100 * 12 + 0.5 = 6.5, and 0 still moves at 0.5.
            barrageBo3.speed = ((f / 100.0f) * 12.0f) + 0.5f;
            // New items start at the right screen edge.
            barrageBo3.x = (float) this.screenWidth;
            int i4 = barrageFo.sc1;
            int i5 = barrageFo.sc2;
            // The scale percent is picked from sc1 and sc2 the same way as the speed.
            if (i4 != i5) {
                if (i4 <= i5) {
                    int i6 = i5;
                    i5 = i4;
                    i4 = i6;
                }
                i4 = random2.nextInt(i4 - i5) + i5;
            }
            float f2 = ((float) i4) / 100.0f;
            // The scale is clamped to 0.5 .. 1.5: 200 becomes 1.5, 30 becomes 0.5 and 120 stays
            // 1.2.
            float min = f2 > 1.5f ? 1.5f : Math.max(f2, 0.5f);
            barrageBo3.width = (int) (((float) bind.a) * min);
            barrageBo3.height = (int) (((float) bind.b) * min);
            barrageBo3.scale = min;
            barrageBo3.bitmap = barrageItemRenderer.renderBitmap(min);
            barrageBo3.top = -1.0f;
            barrageBo3.isRandom = barrageFo.rh;
            this.pendingBarrages.add(barrageBo3);
            // Removing before posting keeps at most one copy of the callback queued.
            if (!this.scheduled) {
                Choreographer instance = Choreographer.getInstance();
                BarrageFrameCallback barrageFrameCallback = this.frameCallback;
                instance.removeFrameCallback(barrageFrameCallback);
                Choreographer.getInstance().postFrameCallback(barrageFrameCallback);
                this.scheduled = true;
            }
            DeviceInfo.logDebug("real send barrage");
        }
    }

    @Override
    public final void onOrientationChanged(boolean z) {
        // Only floats of type 1 are re-laid out through FloatManager. floatFo is non-null here
        // because BaseView calls this only when it is set.
        FloatFo floatFo = this.floatFo;
        if (floatFo.type == 1) {
            FloatManager.INSTANCE.updateLayoutOnUi(this, floatFo);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clearing scheduled along with the callback lets the next setData after reattaching post
        // a fresh one.
        Choreographer.getInstance().removeFrameCallback(this.frameCallback);
        this.barrages.clear();
        this.placedBarrages.clear();
        this.pendingBarrages.clear();
        this.scheduled = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.translate(0.0f, (float) this.offsetY);
        Iterator it = this.barrages.iterator();
        while (it.hasNext()) {
            BarrageBo barrageBo = (BarrageBo) it.next();
            canvas.drawBitmap(barrageBo.bitmap, barrageBo.x, barrageBo.top, this.paint);
        }
    }
}
