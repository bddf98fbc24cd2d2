/*
 * Finds dominant colours in a Bitmap by splitting a quantized colour histogram into boxes. The
 * constructor shrinks large images, reads their pixels and counts them into histogram at 5 bits
 * per channel. VBox is a box over ranges of those quantized channels that counts and averages the
 * pixels inside it. splitBoxes repeatedly takes the most populated box from a priority queue and
 * cuts it in two with splitBox; ThemeColor wraps a result colour with its share and a score that
 * ranks frequent colours far from white first.
 */
package com.selvatia.base.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseLongArray;

import java.util.ArrayList;
import java.util.PriorityQueue;

/**
 * 图片取色
 */
public final class MMCQ {

    /**
     * Euclidean distance with each channel scaled to 0..1 and alpha ignored, so it runs from 0 for
     * equal colours to about 1.732 for black against white; rmean is just the scaled red
     * difference.
     */
    public static double colorDistance(int color1, int color2) {
        int r1 = Color.red(color1);
        int g1 = Color.green(color1);
        int b1 = Color.blue(color1);
        int r2 = Color.red(color2);
        int g2 = Color.green(color2);
        int b2 = Color.blue(color2);
        double rmean = (r1 - r2) / 255.0;
        double g = (g1 - g2) / 255.0;
        double b = (b1 - b2) / 255.0;
        return Math.sqrt(rmean * rmean + g * g + b * b);
    }

    public static final int ZERO_INDEX = 0;


    public double fractByPopulations = 0.85;

    //统计直方图时每个颜色通道右移的位数
    public int shift = 3;

    /**
     * Any exception during scaling or pixel reading is printed and swallowed, which can leave
     * cArray null and histogram empty.
     */
    public MMCQ(Bitmap bitmap) {
        try {
            minColorCount = 2;
            fractByPopulations = 0.85;
            shift = 3;
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            // Scale that fits the image in a 100x100 square; e.g. 400 wide by 200 high gives
            // min(0.5, 0.25) = 0.25, so it becomes 100x50.
            double scale = Math.min(100D / (double) height, 100D / (double) width);
            // Only images whose larger side exceeds 125 px are shrunk. Each side is kept at least
            // 1 px, so a very thin image still scales.
            if (scale < 0.8D) {
                int desWidth = Math.max(1, (int) (width * scale));
                int desHeight = Math.max(1, (int) (height * scale));
                // With filtering off, pixels are sampled rather than blended, so scaling brings in
                // no mixed colours.
                bitmap = Bitmap.createScaledBitmap(bitmap, desWidth, desHeight, false);
            }
            this.targetW = bitmap.getWidth();
            this.targetH = bitmap.getHeight();
            this.cArray = new int[this.targetW * this.targetH];
            int number = this.targetW;
            int rows = this.targetH;
            // Reads the whole, possibly scaled, bitmap row by row, with the row stride equal to
            // its width.
            bitmap.getPixels(this.cArray, 0, number, 0, 0, number, rows);
            buildHistogram();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //图片宽度
    public int targetW;
    //图片高度
    public int targetH;
    //色彩数组
    public int[] cArray;
    //颜色直方图，键为量化后的颜色索引
    public final SparseLongArray histogram = new SparseLongArray();


    /**
     * Packs three channel values 8 bits apart into one key; e.g. (1, 2, 3) gives 0x010203, and
     * quantized values of 0..31 never collide.
     */
    public static int colorIndex(int r, int g, int b) {
        return (r << 16 | g << 8 | b);
    }

    public int minColorCount;

    /**
     * Only pixels with alpha of at least 128 count. Each channel is shifted right by shift, so
     * with 3 the 0..255 range becomes 0..31; e.g. red 200 goes to bucket 25.
     */
    public final void buildHistogram() {
        for (int pixel : this.cArray) {
            if (Color.alpha(pixel) >= 128) {
                int rValue = Color.red(pixel) >> this.shift;
                int gValue = Color.green(pixel) >> this.shift;
                int bValue = Color.blue(pixel) >> this.shift;
                int index = colorIndex(rValue, gValue, bValue);
                // SparseLongArray.get returns 0 for a missing key, so a colour's first pixel
                // stores 1.
                long hValue = this.histogram.get(index);
                this.histogram.put(index, hValue + 1);
            }
        }
    }

    /**
     * The queue must already hold the starting box, and VBox ordering makes it poll the box with
     * the most pixels first. Each accepted split takes out one box and adds two, raising curNum by
     * one, until targetNum boxes exist, the queue runs dry or 100 splits are done. curNum starts
     * at 1 whatever the queue holds.
     */
    public static void splitBoxes(int targetNum, PriorityQueue<VBox> queue) {
        int curNum = 1;
        ArrayList<VBox> vBoxArrayList = new ArrayList<>();
        int maxIter = 100;
        int interation = 0;
        while (curNum < targetNum) {
            if (queue.isEmpty()) {
                break;
            }
            VBox vbox = queue.poll();
            // An empty box is polled and not offered back, so it drops out without counting.
            if (vbox.count == 0) {
                continue;
            }
            // When no cut is found splitBox returns the box itself and a null second half; the
            // check below catches that before vBox2 can be queued.
            VBox[] vBoxes = splitBox(vbox);
            VBox vBox1 = vBoxes[0];
            VBox vBox2 = vBoxes[1];
            // Here the split failed, or it moved every pixel to one side. The box is parked
            // outside the queue, so it is not polled again and counts toward neither curNum nor
            // maxIter. The empty half is dropped.
            if (vbox == vBox1 || vBox1.count == vbox.count || vBox1.count == 0) {
                vBoxArrayList.add(vBox1.count == 0 ? vBox2 : vBox1);
                continue;
            } else {
                // Both halves return to the queue, so the larger one can be split again in a later
                // round.
                queue.offer(vBox1);
                curNum++;
            }
            queue.offer(vBox2);
            interation++;
            if (interation >= maxIter) {
                break;
            }
        }
        // Parked boxes are put back at the end, so the caller still sees every pixel-bearing box.
        queue.addAll(vBoxArrayList);
    }

    /**
     * Once the slices walked so far hold at least half the box's pixels, the cut is moved halfway
     * into the longer side. E.g. rMin 0, rMax 10 with half reached at i = 2: left 2, right 8, so
     * splitPoint = min(9, 8 / 2 + 2) = 6, giving red ranges 0..6 and 7..10. A cut whose two halves
     * average closer than 0.5 is rejected.
     */
    private static VBox[] splitBox(VBox vbox) {
        SparseLongArray histogram = vbox.histogram;
        // 沿最长轴累计像素数，到一半处切分；
        // 两半颜色过近时顺延到下一个轴，已累计的数量不清零
        long count = 0L;
        // Entry is at the longest axis and later axes are reached by fall-through: starting at R
        // tries R, G, then B, while starting at B tries B only.
        switch (vbox.longestAxis) {
            case R:
                for (int i = vbox.rMin; i <= vbox.rMax; i++) {
                    for (int j = vbox.gMin; j <= vbox.gMax; j++) {
                        for (int k = vbox.bMin; k <= vbox.bMax; k++) {
                            int index = colorIndex(i, j, k);
                            count += histogram.get(index);
                        }
                    }
                    // vbox.count / 2 is integer division; e.g. a count of 7 is satisfied once 3
                    // pixels are covered.
                    if (count >= vbox.count / 2) {
                        int left = i - vbox.rMin;
                        int right = vbox.rMax - i;
                        int splitPoint;
                        if (left >= right) {
                            // The clamps keep splitPoint from going below rMin here, and from
                            // going above rMax - 1 in the other branch, so the second box starts
                            // inside the range.
                            splitPoint = Math.max(vbox.rMin, i - 1 - left / 2);
                        } else {
                            splitPoint = Math.min(vbox.rMax - 1, right / 2 + i);
                        }
                        VBox vBox1 = new VBox(vbox.rMin, splitPoint, vbox.gMin, vbox.gMax, vbox.bMin, vbox.bMax, vbox.sigBits, histogram);
                        VBox vBox2 = new VBox(splitPoint + 1, vbox.rMax, vbox.gMin, vbox.gMax, vbox.bMin, vbox.bMax, vbox.sigBits, histogram);
                        // This break leaves the for loop, not the switch, so control falls into
                        // the next axis's case.
                        if (colorDistance(vBox1.averageColor(), vBox2.averageColor()) < 0.5) {
                            break;
                        }
                        return new VBox[]{vBox1, vBox2};
                    }
                }
                // fall through
            case G:
                for (int j = vbox.gMin; j <= vbox.gMax; j++) {
                    for (int k = vbox.bMin; k <= vbox.bMax; k++) {
                        for (int i = vbox.rMin; i <= vbox.rMax; i++) {
                            int index = colorIndex(i, j, k);
                            count += histogram.get(index);
                        }
                    }
                    // count still holds the pixels summed on the earlier axis, so on fall-through
                    // this test can pass at the first green slice.
                    if (count >= vbox.count / 2) {
                        int left = j - vbox.gMin;
                        int right = vbox.gMax - j;
                        int splitPoint;
                        if (left >= right) {
                            splitPoint = Math.max(vbox.gMin, j - 1 - left / 2);
                        } else {
                            splitPoint = Math.min(vbox.gMax - 1, right / 2 + j);
                        }
                        VBox vBox1 = new VBox(vbox.rMin, vbox.rMax, vbox.gMin, splitPoint, vbox.bMin, vbox.bMax, vbox.sigBits, histogram);
                        VBox vBox2 = new VBox(vbox.rMin, vbox.rMax, splitPoint + 1, vbox.gMax, vbox.bMin, vbox.bMax, vbox.sigBits, histogram);
                        if (colorDistance(vBox1.averageColor(), vBox2.averageColor()) < 0.5) {
                            break;
                        }
                        return new VBox[]{vBox1, vBox2};
                    }
                }
                // fall through
            case B:
                // Blue is the last axis; if no cut is accepted here the search ends.
                for (int k = vbox.bMin; k <= vbox.bMax; k++) {
                    for (int i = vbox.rMin; i <= vbox.rMax; i++) {
                        for (int j = vbox.gMin; j <= vbox.gMax; j++) {
                            int index = colorIndex(i, j, k);
                            count += histogram.get(index);
                        }
                    }
                    if (count >= vbox.count / 2) {
                        int left = k - vbox.bMin;
                        int right = vbox.bMax - k;
                        int splitPoint;
                        if (left >= right) {
                            splitPoint = Math.max(vbox.bMin, k - 1 - left / 2);
                        } else {
                            splitPoint = Math.min(vbox.bMax - 1, right / 2 + k);
                        }
                        VBox vBox1 = new VBox(vbox.rMin, vbox.rMax, vbox.gMin, vbox.gMax, vbox.bMin, splitPoint, vbox.sigBits, histogram);
                        VBox vBox2 = new VBox(vbox.rMin, vbox.rMax, vbox.gMin, vbox.gMax, splitPoint + 1, vbox.bMax, vbox.sigBits, histogram);
                        if (colorDistance(vBox1.averageColor(), vBox2.averageColor()) < 0.5) {
                            break;
                        }
                        return new VBox[]{vBox1, vBox2};
                    }
                }
                break;
            default:
                break;
        }
        // No acceptable cut on any axis tried: the box itself comes back with a null partner,
        // which splitBoxes treats as unsplittable.
        return new VBox[]{vbox, null};
    }

    /**
     * Scans every pixel, transparent ones included, on the unquantized 0..255 scale; an empty
     * array gives 0.
     */
    public final int maxChannel(int color) {
        int max = 0;
        for (int pixel : this.cArray) {
            int val = channelValue(pixel, color);
            if (max < val) {
                max = val;
            }
        }
        return max;
    }

    /**
     * Same scan as maxChannel; an empty array gives Integer.MAX_VALUE.
     */
    public final int minChannel(int color) {
        int min = Integer.MAX_VALUE;
        for (int pixel : this.cArray) {
            int val = channelValue(pixel, color);
            if (min > val) {
                min = val;
            }
        }
        return min;
    }

    /**
     * color is one of the private codes ALPHA 0, R 1, G 2, B 3; any other value throws.
     */
    public static int channelValue(int pixel, int color) {
        int retval = 0;
        switch (color) {
            case R:
                retval = Color.red(pixel);
                break;
            case G:
                retval = Color.green(pixel);
                break;
            case B:
                retval = Color.blue(pixel);
                break;
            case ALPHA:
                retval = Color.alpha(pixel);
                break;
            default:
                throw new IllegalArgumentException("parameter which must be " + "COLOR_ALPHA/COLOR_RED/COLOR_GREEN/COLOR_BLUE !");
        }
        return retval;
    }


    /**
     * Channel codes shared by channelValue and VBox.longestAxis.
     */
    private static final int ALPHA = 0;
    private static final int R = 1;
    private static final int G = 2;
    private static final int B = 3;

    /**
     * Inclusive ranges of quantized channel values over a shared histogram; the pixel count is
     * summed once in the constructor and then fixed.
     */
    public static final class VBox implements Comparable {
        /**
         * -1 marks the average as not yet computed; opaque white is also -1, so a white average is
         * recomputed on every call.
         */
        public int cachedColor;
        //红色通道范围
        public final int rMin;
        public final int rMax;
        //绿色通道范围
        public final int gMin;
        public final int gMax;
        //蓝色通道范围
        public final int bMin;
        public final int bMax;
        //量化后的颜色还原为 0~255 时所乘的倍数
        public final int sigBits;

        /**
         * Shared with the MMCQ instance and every other box; boxes only read from it.
         */
        public final SparseLongArray histogram;
        //最长的轴
        public final int longestAxis;
        /**
         * Number of quantized cells in the box; e.g. full 0..31 ranges give 32 × 32 × 32 = 32768.
         */
        public final long volume;
        public final long count;

        public VBox(int rMin, int rMax, int gMin, int gMax, int bMin, int bMax, int sigBits, SparseLongArray histogram) {
            this.cachedColor = -1;
            this.rMin = rMin;
            this.rMax = rMax;
            this.gMin = gMin;
            this.gMax = gMax;
            this.bMin = bMin;
            this.bMax = bMax;
            this.sigBits = sigBits;
            this.histogram = histogram;
            long tempCount = 0;
            for (int i = this.rMin; i <= this.rMax; i++) {
                for (int j = this.gMin; j <= this.gMax; j++) {
                    for (int k = this.bMin; k <= this.bMax; k++) {
                        int index = colorIndex(i, j, k);
                        tempCount += this.histogram.get(index);
                    }
                }
            }
            this.count = tempCount;
            // 找到最长尺寸
            int dr = Math.abs(rMax - rMin) + 1;
            int dg = Math.abs(gMax - gMin) + 1;
            int db = Math.abs(bMax - bMin) + 1;
            this.volume = (long) dr * dg * db;
            int maxVal = Math.max(Math.max(dr, dg), db);
            if (maxVal == dr) {
                this.longestAxis = MMCQ.R;
            } else if (maxVal == dg) {
                this.longestAxis = MMCQ.G;
            } else {
                this.longestAxis = MMCQ.B;
            }
        }

        /**
         * Calculate the average of the colors in this box
         *
         */
        public int averageColor() {
            if (cachedColor != -1) {
                return cachedColor;
            }
            long redSum = 0;
            long greenSum = 0;
            long blueSum = 0;
            long totalCount = 0;
            for (int i = rMin; i <= rMax; i++) {
                for (int j = gMin; j <= gMax; j++) {
                    for (int k = bMin; k <= bMax; k++) {
                        int index = colorIndex(i, j, k);
                        long hValue = histogram.get(index);
                        if (hValue != 0) {
                            // i + 0.5 takes the centre of the quantized cell and sigBits scales it
                            // back up; with sigBits 8, cell 25 maps to 204. The compound +=
                            // converts each running sum back to a long.
                            redSum += hValue * (i + 0.5) * sigBits;
                            greenSum += hValue * (j + 0.5) * sigBits;
                            blueSum += hValue * (k + 0.5) * sigBits;
                            totalCount += hValue;
                        }
                    }
                }
            }
            int red;
            int green;
            int blue;
            if (totalCount == 0) {
                // 盒子为空时取范围中点
                red = (rMin + rMax + 1) * sigBits / 2;
                green = (gMin + gMax + 1) * sigBits / 2;
                blue = (bMin + bMax + 1) * sigBits / 2;
            } else {
                // Integer division floors each weighted mean toward zero.
                red = (int) (redSum / totalCount);
                green = (int) (greenSum / totalCount);
                blue = (int) (blueSum / totalCount);
            }
            cachedColor = Color.rgb(red, green, blue);
            return cachedColor;
        }

        /**
         * Counts are negated so a PriorityQueue of boxes polls the most populated first; equal
         * counts compare as equal.
         */
        @Override
        public int compareTo(Object o) {
            VBox obj = (VBox) o;
            long countVal = -count;
            long objCount = -obj.count;
            return Long.compare(countVal, objCount);
        }

    }

    /**
     * 主题色封装类
     */
    public static class ThemeColor
            implements Comparable, Parcelable {

        /**
         * Rebuilds a ThemeColor through the parcel constructor, which reads the fields in the
         * order writeToParcel writes them.
         */
        public static final Creator<ThemeColor> CREATOR = new Creator<ThemeColor>() {
            @Override
            public ThemeColor createFromParcel(Parcel source) {
                return new ThemeColor(source);
            }

            @Override
            public ThemeColor[] newArray(int size) {
                return new ThemeColor[size];
            }
        };

        public final int color;
        public final double fraction;
        public final double score;

        public ThemeColor(int color, double fraction) {
            this.color = color;
            this.fraction = fraction;
            int zeroIndex = ZERO_INDEX;
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            //			与白色的色彩距离
            double dc = colorDistance(color, Color.WHITE);
            // E.g. pure black covering 40% scores 0.4 × 1.732 ≈ 0.69, while pure white scores 0
            // whatever its share.
            this.score = fraction * dc;
        }

        /**
         * Black or white, whichever reads better on this colour.
         */
        public int getContrastColor() {
            // Weighted luma scaled to 0..1; above 0.5 the colour counts as light and gets black.
            // E.g. pure yellow gives (0.299 + 0.587) × 255 / 255 = 0.886, so black.
            double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color)
                    + 0.114 * Color.blue(color)) / 255;
            return luminance > 0.5 ? Color.BLACK : Color.WHITE;
        }

        @Override
        public int compareTo(Object o) {
            // The operands are swapped so sorting puts the highest score first.
            return Double.compare(((ThemeColor) o).score, this.score);
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match ThemeColor(Parcel): color, fraction, score.
            dest.writeInt(this.color);
            dest.writeDouble(this.fraction);
            dest.writeDouble(this.score);
        }

        /**
         * The stored score is read back as written, not recomputed from color and fraction.
         */
        public ThemeColor(Parcel in) {
            this.color = in.readInt();
            this.fraction = in.readDouble();
            this.score = in.readDouble();
        }


    }
}
