/*
 * Bundles several unrelated roles behind one integer field, type: picking the collection Gson
 * builds, reacting to errors, acting as a keyframe wrapper that holds nothing, and parsing
 * gradients, plus static view and fragment helpers that need no instance. type is shared mutable
 * state. construct and onError branch on it, while parseGradient reads it as the number of colour
 * stops, derives it from the data when it is -1, and overwrites it with 2 for a lone stop at
 * position 1, so later calls on the same instance see that value. parseGradient reads a flat list
 * of numbers and builds opaque colour stops from groups of four. When (position, opacity) pairs
 * follow, it merges both position lists and computes an alpha and a colour for each merged
 * position.
 */
package app.factory

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.viewpager.widget.ViewPager
import app.animation.Keyframe
import callback.ErrorCallback
import com.airbnb.lottie.parser.moshi.JsonReader
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.selvatia.one.ui.main.part.post.PostPartFragment
import com.selvatia.one.ui.plugin.post.PostPluginFragment
import com.airbnb.lottie.model.content.GradientColor as ColorStops
import okio.t_2
import parser.ValueParser
import util.MathUtils
import java.util.ArrayDeque
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

/**
 * type defaults to 0, which falls to the else branches of construct and onError. parseGradient can
 * also rewrite the field.
 */
class MultiTypeFactory(@JvmField var type: Int = 0) : KeyframesWrapper<Float>, ObjectConstructor<Any>, ValueParser<Any>, ErrorCallback {

    // Known types are kept, any other falls back to 1; the second argument is not used.
    constructor(type: Int, extra: Int) : this(
        when (type) {
            // For example, (3, x) becomes 1 and (20, x) stays 20; values 9 to 18 also become 1.
            2, 4, 5, 6, 7, 8, in 19..28 -> type
            else -> 1
        }
    )

    /**
     * Gson calls this for an empty instance to fill. Types 9 to 16 pick a set, deque, list or map,
     * and every other value, including all values the two-argument constructor keeps, gives a
     * LinkedTreeMap.
     */
    override fun construct(): Any {
        return when (type) {
            9 -> TreeSet<Any>()
            10 -> LinkedHashSet<Any>()
            11 -> ArrayDeque<Any>()
            12 -> ArrayList<Any>()
            13 -> ConcurrentSkipListMap<Any, Any>()
            14 -> ConcurrentHashMap<Any, Any>()
            15 -> TreeMap<Any, Any>()
            16 -> LinkedHashMap<Any, Any>()
            else -> LinkedTreeMap<Any, Any>()
        }
    }

    /**
     * Only type 18 reacts, by printing the stack trace; every other type ignores the error.
     */
    override fun onError(error: Exception) {
        when (type) {
            18 -> {
                error.printStackTrace()
                error.message
            }
        }
    }
    companion object {

        @JvmStatic
        fun replaceContent(view: FrameLayout, content: View?) {
            // A null content just empties the frame.
            if (content == null) {
                view.removeAllViews()
            } else {
                (content.parent as? ViewGroup)?.removeView(content)
                // Existing params are kept; only a view without any gets wrap_content (-2) both
                // ways, centred.
                if (content.layoutParams == null) {
                    val params = FrameLayout.LayoutParams(-2, -2)
                    params.gravity = Gravity.CENTER
                    content.layoutParams = params
                }
                // Clearing before adding leaves at most one child. If content was already this
                // frame's child, the removeView above has taken it out, so it is simply re-added.
                view.removeAllViews()
                view.addView(content)
            }
        }

        @JvmStatic
        fun bindTabLayout(mViewPager: ViewPager, mTabLayout: DslTabLayout?) {
            // To make the ViewPager and TabLayout work together
           ViewPager1Delegate(mViewPager, mTabLayout, null)
        }

        @JvmStatic
        fun newPostPartFragment(status: Int): PostPartFragment {
            // The status goes into the arguments Bundle under "status", which Android restores
            // when it recreates the fragment, unlike a constructor parameter.
            val fragment: PostPartFragment = PostPartFragment();
            val args: Bundle = android.os.Bundle()
            args.putInt("status", status)
            fragment.setArguments(args)
            return fragment;
        }

        @JvmStatic
        fun newPostPluginFragment(status: Int): PostPluginFragment {
            // Same pattern and same "status" key as newPostPartFragment.
            val fragment: PostPluginFragment = PostPluginFragment();
            val args: Bundle = android.os.Bundle()
            args.putInt("status", status)
            fragment.setArguments(args)
            return fragment;
        }
        @JvmStatic
        fun tintDrawables(@ColorInt color: Int, textView: View?) {
            // A null view, or one that is neither a TextView nor an ImageView, is left untouched.
            if (textView != null) {
                if (textView is TextView) {
                    val mCompoundDrawables:Array<Drawable?>  = textView.compoundDrawables
                    // Slots follow compoundDrawables' order (left, top, right, bottom). Empty
                    // slots stay null, so those sides keep no drawable after setCompoundDrawables.
                    val mNewDrawables = arrayOfNulls<Drawable>(4)
                    for (mIndex in mCompoundDrawables.indices) {
                        val i = mCompoundDrawables[mIndex]
                        if (i != null) {
                            mNewDrawables[mIndex] = t_2.G0(i, color)
                        }
                    }

                    textView.setCompoundDrawables(
                        mNewDrawables[0], mNewDrawables[1],
                        mNewDrawables[2], mNewDrawables[3]
                    )
                }
                else if (textView is ImageView) {
                    // An ImageView without a drawable is set to null again; otherwise its drawable
                    // is swapped for the t_2.G0 result.
                    val mDrawable:Drawable? = (textView as ImageView).drawable
                    val mTintLocal3 = if (mDrawable !=null)
                        t_2.G0(mDrawable,color)
                    else null
                    (textView as ImageView).setImageDrawable(mTintLocal3)
                }
            }
        }
    }


    /**
     * Always reports empty, and isInRange always answers false, with scale 1 and offset 0, so it
     * acts as a wrapper holding no keyframes.
     */
    override fun isEmpty(): Boolean {
        return true
    }

    override fun isCached(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun getDefaultScale(): Float {
        return 1f
    }

    override fun getSource(): Keyframe {
        throw IllegalStateException("not implemented")
    }

    override fun isInRange(currentProgress: Float): Boolean {
       return false
    }

    override fun getOffset(): Float {
        return 0f
    }

    // Reads colour stops (position, r, g, b); any trailing values are opacity stops that get merged in.
    override fun parseGradient(reader: JsonReader, scale: Float): Any{
        // All numbers are buffered first. Without an opening array, the reader's remaining values
        // in its current container are read instead, and no endArray is called.
        val InputArray = mutableListOf<Float>()
        val IsArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY
        if(IsArray)
            reader.beginArray()
        while(reader.hasNext())
            InputArray.add(reader.nextDouble().toFloat())
        // A lone stop at position 1 is widened to two identical stops at 0 and 1, and the count is
        // forced to 2. For example, [1, 0.2, 0.4, 0.6] becomes [0, 0.2, 0.4, 0.6, 1, 0.2, 0.4,
        // 0.6]. This writes the shared type field.
        if(InputArray.size == 4 && InputArray[0] == 1f)
        {
            InputArray[0] = 0f
            InputArray.add(1f)
            InputArray.add(InputArray[1])
            InputArray.add(InputArray[2])
            InputArray.add(InputArray[3])
            type = 2
        }
        if(IsArray)
            reader.endArray()
        // type is the colour stop count, and -1 asks for it from the data. For example, 12 numbers
        // give 3 stops, and 10 numbers give 2 stops plus one opacity pair. Any other value is used
        // as given, and fewer than 4 * type numbers make InputArray[i] throw
        // IndexOutOfBoundsException.
        if(type == -1)
            type = InputArray.size / 4
        val position = FloatArray(type)
        val color = IntArray(type)

        // r and g hold the first two channels of the current group until its blue value completes
        // the colour.
        var r = 0
        var g = 0
        val size = 4 * type
        for(i in 0 until size){
            val Position = i / 4
            val InputDouble = InputArray[i].toDouble()
            when (i % 4)
            {
                0 -> {
                    // Positions must increase for the binary searches below. A position not above
                    // the previous one becomes that previous position + 0.01, e.g. 0.5 after 0.5
                    // becomes 0.51.
                    if(Position > 0)
                    {
                        val LastPos = position[Position - 1]
                        if(LastPos >= InputDouble.toFloat())
                            position[Position] = LastPos + 0.01f
                        else
                            position[Position] = InputDouble.toFloat()
                    }
                    else
                        position[Position] = InputDouble.toFloat()
                }
                // Channels are scaled from 0..1 and truncated, so 0.5 gives 127; every colour stop
                // gets alpha 255.
                1 -> r = (InputDouble * 255).toInt()
                2 -> g = (InputDouble * 255).toInt()
                3 -> {
                        val b = (InputDouble * 255).toInt()
                        color[Position] = Color.argb(255, r, g, b)
                    }
            }
        }
        val gradientColor = ColorStops(position, color)
        // Numbers past the colour groups are (position, opacity) pairs. Pairing by even index
        // works because size is a multiple of 4. An odd leftover overruns the arrays and throws.
        if(InputArray.size > size)
        {
            val remainingSize = InputArray.size - size
            val opacityPositionArray = FloatArray(remainingSize / 2)
            val opacityArray = FloatArray(remainingSize / 2)
            var index = 0

            for(i in size until InputArray.size)
            {
                if(i % 2 == 0)
                    opacityPositionArray[index] = InputArray[i].toFloat()
                else
                {
                    opacityArray[index] = InputArray[i].toFloat()
                    ++index
                }
            }

            // Colour and opacity positions are merged in ascending order, with equal positions
            // kept once. Both lists must already be ascending, but only colour positions were
            // forced so above.
            var mergedPositionArray = gradientColor.positions
            if(mergedPositionArray.isEmpty())
                mergedPositionArray = opacityPositionArray
            else
            {
                if(opacityPositionArray.isNotEmpty())
                {
                    val newSize = opacityPositionArray.size + mergedPositionArray.size
                    val tempMergedPositionArray = FloatArray(newSize)
                    var arrayIndex = 0
                    var gradientIndex = 0
                    var opacityPositionIndex = 0
                    var mergedIndex = 0
                    // The loop fills all newSize slots, and once both inputs run out the rest get
                    // NaN. arrayIndex counts shared positions, which is exactly the NaN count, so
                    // the copy trims them. For example, colour [0, 1] and opacity [0, 0.5, 1] give
                    // [0, 0.5, 1, NaN, NaN], cut to [0, 0.5, 1].
                    while(mergedIndex < newSize)
                    {
                        val gradientPositionItem = if(opacityPositionIndex < mergedPositionArray.size) mergedPositionArray[opacityPositionIndex] else Float.NaN
                        val opacityPositionItem = if(gradientIndex < opacityPositionArray.size) opacityPositionArray[gradientIndex] else Float.NaN

                        when
                        {
                            opacityPositionItem.isNaN() || gradientPositionItem < opacityPositionItem ->
                            {
                                tempMergedPositionArray[mergedIndex] = gradientPositionItem
                                opacityPositionIndex++
                            }
                            gradientPositionItem.isNaN() || opacityPositionItem < gradientPositionItem ->
                            {
                                tempMergedPositionArray[mergedIndex] = opacityPositionItem
                                gradientIndex++
                            }
                            else ->
                            {
                                tempMergedPositionArray[mergedIndex] = gradientPositionItem
                                opacityPositionIndex++
                                gradientIndex++
                                arrayIndex++
                            }
                        }
                        mergedIndex++
                    }
                    mergedPositionArray = if(arrayIndex == 0) tempMergedPositionArray else tempMergedPositionArray.copyOf(newSize - arrayIndex)
                }
            }
            val mergedColorArray = IntArray(mergedPositionArray.size)

            for(i in mergedPositionArray.indices)
            {
                val offset = mergedPositionArray[i]
                // binarySearch needs sorted arrays; a negative result means the offset is absent
                // and encodes its insertion point.
                val gradientPositionIndex = position.binarySearch(offset)
                val opacityPositionIndex = opacityPositionArray.binarySearch(offset)

                when
                {
                    // The offset is a colour stop and matches no opacity stop, or only the first.
                    // That colour is kept, and alpha is derived from the opacity stops.
                    gradientPositionIndex >= 0 && opacityPositionIndex <= 0 ->
                    {
                        val _r = gradientColor.colors[gradientPositionIndex]
                        when
                        {
                            // With a single opacity stop, or an offset at or before the first, the
                            // first opacity is used.
                            opacityPositionArray.size < 2 || offset <= opacityPositionArray[0] -> mergedColorArray[i] = Color.argb((opacityArray[0] * 255).toInt(), Color.red(_r), Color.green(_r), Color.blue(_r))
                            else -> run search@{
                                var index: Int
                                index = 1

                                // Walks to the first opacity stop at or past the offset, or to the
                                // last one, and interpolates from the stop before it. For example,
                                // opacities 1 at 0 and 0 at 1 give (1 - 0.25) * 255 = 191 at 0.25.
                                // Past the last stop, that stop's opacity is used.
                                while(index < opacityPositionArray.size)
                                {
                                    val opacityPositionItem = opacityPositionArray[index]
                                    if(opacityPositionItem < offset && index != opacityPositionArray.size - 1)
                                    {
                                        ++index
                                        continue
                                    }

                                    val opacity =
                                        if(opacityPositionItem <= offset) (opacityArray[index] * 255).toInt()
                                        else
                                        {
                                            val value = (offset - opacityPositionArray[index - 1]) / (opacityPositionItem - opacityPositionArray[index - 1])
                                            ((opacityArray[index - 1] + value * (opacityArray[index] - opacityArray[index - 1])) * 255).toInt()
                                        }

                                    mergedColorArray[i] = Color.argb(opacity, Color.red(_r), Color.green(_r), Color.blue(_r))
                                    return@search
                                }
                                throw IllegalArgumentException("Unreachable code.")
                            }
                        }
                    }
                    else ->
                    {
                        // Here alpha is taken without interpolation, from the opacity stop at the
                        // offset or, when absent, from the stop at the insertion point -(index +
                        // 1).
                        val opacity = ((if(opacityPositionIndex < 0) -(opacityPositionIndex + 1) else opacityPositionIndex).let { opacityArray[it] } * 255).toInt()
                        mergedColorArray[i] = when
                        {
                            // With one colour stop, or an offset at or before the first stop, the
                            // first colour is used.
                            gradientColor.colors.size < 2 || offset <= position[0] -> Color.argb(opacity, Color.red(gradientColor.colors[0]), Color.green(gradientColor.colors[0]), Color.blue(gradientColor.colors[0]))
                            else -> run search@{
                                var count: Int
                                count = 1

                                // Walks colour positions to the first at or past the offset.
                                // Beyond the last stop, that stop's colour is used. Otherwise each
                                // channel is blended with MathUtils.lerp by the fraction between
                                // the neighbours, e.g. 0.5 for offset 0.5 between stops at 0 and
                                // 1.
                                while(count < type)
                                {
                                    val gradientPositionItem = position[count]

                                    when
                                    {
                                        gradientPositionItem < offset && count != type - 1 ->
                                        {
                                            ++count
                                            continue
                                        }
                                        count == type - 1 && offset >= gradientPositionItem -> {
                                            val gradientColor1 = gradientColor.colors[count]
                                            return@search Color.argb(opacity, Color.red(gradientColor1), Color.green(gradientColor1), Color.blue(gradientColor1))
                                        }
                                        else -> {
                                            val gradientPositionItemMoinOne = position[count - 1]
                                            val value = (offset - gradientPositionItemMoinOne) / (gradientPositionItem - gradientPositionItemMoinOne)
                                            val gradientColorItem = gradientColor.colors[count]

                                            val gradientColorItemMoinOne = gradientColor.colors[count - 1]
                                            return@search Color.argb(
                                                opacity,
                                                MathUtils.lerp(value, Color.red(gradientColorItemMoinOne), Color.red(gradientColorItem)),
                                                MathUtils.lerp(value, Color.green(gradientColorItemMoinOne), Color.green(gradientColorItem)),
                                                MathUtils.lerp(value, Color.blue(gradientColorItemMoinOne), Color.blue(gradientColorItem))
                                            )
                                        }
                                    }
                                }
                                throw IllegalArgumentException("Unreachable code.")
                            }
                        }
                    }
                }
            }
            return ColorStops(mergedPositionArray, mergedColorArray)
        }
        // Without trailing pairs, the colour stops are returned as built, all fully opaque.
        return gradientColor
    }

}
