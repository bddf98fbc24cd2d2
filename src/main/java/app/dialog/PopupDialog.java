/*
 * Several unrelated dialogs share one class, each built by its own constructor: a multiple-choice
 * list, a terms agreement sheet, a notify-class editor, a cloud plugin detail sheet, a plugin
 * detail sheet, two radio lists and a slider. Each constructor inflates its layout and sizes the
 * window to full width on a transparent background. It then either pins the window to the bottom
 * with the bottom-sheet animation or centres it. Clicks and touches go to listener classes that
 * receive this dialog plus a mode number, so the constructors mainly fill views and wire those
 * listeners.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.bubble.ActionClickListener;
import app.callback.ActionCallback;
import app.callback.FloatCallback;
import app.callback.Mapper;
import app.callback.ResultConsumer;
import app.choice.ChoiceAdapter;
import app.click2.DialogClickListener;
import app.image.ImageRequest;
import app.listener2.ItemClickDispatcher;
import app.prefs.DeviceInfo;
import app.transform.CircleTransformation;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.NotifyClassAo;
import com.selvatia.one.R;
import com.selvatia.one.bean.item.EmojiRadioItem;
import com.selvatia.one.ui.plugin.action.config.CreateNotifyActivity;
import com.selvatia.one.ui.plugin.action.config.CreateNotifyListener;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;
import com.selvatia.one.ui.plugin.detail.PluginDetailActivity;
import com.selvatia.repo.model.one.dto.CloudPluginDto;
import com.selvatia.repo.model.one.dto.PluginDto;
import com.selvatia.widget.text.UnderlineTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.v_2;
import okio.t_2;

public final class PopupDialog extends Dialog {
    public static final int INITIAL = 0;

    /**
     * Multiple-choice list: CheckableListAdapter holds the items, the initially checked items and
     * the label mapper, row clicks go through ItemClickDispatcher, and the confirm button passes
     * the adapter and callback to DialogClickListener.
     */
    public PopupDialog(Context context, List checkedItems, List items, Mapper labelMapper, ResultConsumer callback) {
        super(context);
        setContentView(R.layout.dialog_multiple_choice);
        Window window2 = getWindow();
        if (window2 != null) {
            // The bottom sheets below use Gravity.BOTTOM.
            window2.setGravity(Gravity.CENTER);
            window2.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams layoutParams2 = window2.getAttributes();
            // -1 is MATCH_PARENT, so the dialog spans the screen width; the same step recurs in
            // every constructor.
            layoutParams2.width = -1;
            window2.setAttributes(layoutParams2);
        }
        // Tapping outside does not close the list, so it ends through the confirm button or back.
        setCanceledOnTouchOutside(false);
        CheckableListAdapter adapter = new CheckableListAdapter(items, checkedItems, labelMapper);
        ListView listView = findViewById(R.id.lv_multiple_choice);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickDispatcher(7, adapter));
        findViewById(R.id.bt_select_confirm).setOnClickListener(new DialogClickListener(this, callback, adapter, 4));
    }

    /**
     * Terms agreement bottom sheet: accept runs the callback through ActionClickListener, disagree
     * goes to DispatchClickListener, and the text carries two clickable links.
     */
    public PopupDialog(Context context, ActionCallback callback) {
        super(context);
        setContentView(R.layout.dialog_agree);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = -1;
            window.setAttributes(attrs);
        }
        // Outside taps are ignored, so the sheet stays until a button or back is used.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.bt_agree_accept).setOnClickListener(new ActionClickListener(4, this, callback));
        findViewById(R.id.bt_agree_disagree).setOnClickListener(new DispatchClickListener(18, this));
        TextView content = (TextView) findViewById(R.id.tv_content);
        SpannableString spannableString = new SpannableString("在开始使用我们的应用之前，请仔细阅读并同意我们的《用户协议》和《隐私政策》。用户协议包含了使用本应用的规则和条款，而隐私政策解释了我们如何收集、使用和保护您的个人信息。我们非常重视您的隐私和数据安全。");
        LinkSpan linkSpan = new LinkSpan(this, 0);
        LinkSpan linkSpan2 = new LinkSpan(this, 1);
        // Offsets match the text: 24 to 30 covers the first bracketed title and 31 to 37 the
        // second, with exclusive ends; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. Any edit to the text
        // before or inside those titles must move these numbers.
        spannableString.setSpan(linkSpan, 24, 30, 33);
        spannableString.setSpan(linkSpan2, 31, 37, 33);
        content.setText(spannableString);
        // Without LinkMovementMethod, the TextView would not deliver clicks to the LinkSpan
        // objects.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Notify-class editor sheet: fills the emoji and title inputs from selectedItem.e and
     * selectedItem.t, and the confirm button hands both inputs, the item and the callback to
     * EditClickListener.
     */
    public PopupDialog(CreateNotifyActivity context, NotifyClassAo selectedItem, CreateNotifyListener callback) {
        super(context);
        setContentView(R.layout.dialog_notify_class);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = -1;
            window.setAttributes(attrs);
        }
        setCanceledOnTouchOutside(true);
        EditText emojiInput = findViewById(R.id.et_class_emoji);
        EditText titleInput = findViewById(R.id.et_class_title);
        emojiInput.setText(selectedItem.e);
        titleInput.setText(selectedItem.t);
        findViewById(R.id.bt_notify_class_confirm).setOnClickListener(new EditClickListener(this, emojiInput, titleInput, selectedItem, callback));
    }

    /**
     * Cloud plugin detail sheet with a title, content, version, price, cover and an optional
     * coloured or image header.
     */
    public PopupDialog(FragmentActivity context, CloudPluginDto pluginDto) {
        super(context);
        setContentView(R.layout.dialog_cloud_detail);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = -1;
            window.setAttributes(attrs);
        }
        setCanceledOnTouchOutside(true);
        // A tenth of the screen height, e.g. 2400 px gives 240; it is used both as the content's
        // top margin and as the overlay's height, so the overlay fills exactly the gap above the
        // sheet.
        int margin = (int) (DeviceInfo.getScreenHeight() * 0.1f);
        LinearLayout scrollView2 = findViewById(R.id.ll_root);
        ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) scrollView2.getLayoutParams();
        contentParams.topMargin = margin;
        scrollView2.setLayoutParams(contentParams);
        View overlay = findViewById(R.id.v_detail_overlay);
        ViewGroup.LayoutParams overlayParams = overlay.getLayoutParams();
        overlayParams.height = margin;
        overlay.setLayoutParams(overlayParams);
        // Mode 1 dismisses the dialog when a touch on the overlay is released.
        overlay.setOnTouchListener(new TouchDismissListener(this, 1));
        TextView title2 = findViewById(R.id.tv_plugin_title);
        TextView content2 = findViewById(R.id.tv_plugin_content);
        TextView naversion = findViewById(R.id.tv_version_name);
        TextView size = findViewById(R.id.tv_file_size);
        ImageView cover2 = findViewById(R.id.iv_cover);
        title2.setText(pluginDto.title);
        content2.setText(pluginDto.content);
        findViewById(R.id.tv_cloud_close).setOnClickListener(new DispatchClickListener(19, this));
        // Download and close go to shared click listeners keyed by mode number, with the DTO
        // passed to the download handler.
        findViewById(R.id.ll_cloud_download).setOnClickListener(new ActionClickListener(6, this, pluginDto));
        // At version 100000 or above, the version text shows the unknown label and v_2.b0 is
        // applied to the size view; the same threshold hides the cover below.
        if (pluginDto.version >= 100000) {
            naversion.setText(R.string.version_unknown);
            v_2.b0(size, true);
        }
        // Unless t_2.m0() holds, the size view is reused to show the coin price formatted from
        // pluginDto.p.
        if (t_2.m0()) {
            v_2.b0(size, true);
        } else {
            size.setText(context.getString(R.string.coin_price, new Object[]{Integer.valueOf(pluginDto.p)}));
        }
        if (pluginDto.version >= 100000) {
            cover2.setVisibility(View.GONE);
        } else {
            cover2.setVisibility(View.VISIBLE);
            String str = pluginDto.cover;
            new ImageRequest(str).into(cover2);
        }
        // 12 dp converted to pixels, applied only to the top corners of a colour header.
        float radius = DeviceInfo.dpToPx(12.0f);
        ImageView backlyout = findViewById(R.id.iv_background);
        // The background string picks the header: if t_2.i0 accepts it, the header is hidden; a
        // leading # paints a colour, a leading http loads an image, and anything else hides it.
        if (t_2.i0(pluginDto.background)) {
            backlyout.setVisibility(View.GONE);
        } else if (pluginDto.background.startsWith("#")) {
            backlyout.setVisibility(View.VISIBLE);
            // Eight radii in x,y pairs for top-left, top-right, bottom-right and bottom-left; the
            // bottom corners stay square.
            float[] radii = {radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f};
            RoundRectShape roundRectShape = new RoundRectShape(radii, null, null);
            ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
            // Color.parseColor throws IllegalArgumentException for a string that starts with # but
            // is not a valid colour.
            drawable.getPaint().setColor(Color.parseColor(pluginDto.background));
            backlyout.setBackground(drawable);
        } else if (pluginDto.background.startsWith("http")) {
            backlyout.setVisibility(View.VISIBLE);
            backlyout.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String str2 = pluginDto.background;
            new ImageRequest(str2).into(backlyout);
        } else {
            backlyout.setVisibility(View.GONE);
        }
    }

    /**
     * Radio list with emoji and description rows and no VIP link.
     */
    public PopupDialog(Context context, Object checkedItems, List selectedItems, Mapper labels, Mapper descriptions, ResultConsumer callback) {
        this(context, false, checkedItems, selectedItems, labels, descriptions, callback);
    }

    /**
     * Slider with no title.
     */
    public PopupDialog(BaseActivity context, float value, float min, float max, FloatCallback callback) {
        this(context, value, min, max, (String) null, callback);
    }

    /**
     * Plugin detail sheet with the same 10% gap and overlay as the cloud sheet, here above a
     * ScrollView, showing the title, the content formatted into R.string.plugin_content and a
     * circle-cropped cover.
     */
    public PopupDialog(PluginDetailActivity context, PluginDto pluginDto) {
        super(context);
        setContentView(R.layout.dialog_plugin_detail);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = -1;
            window.setAttributes(attrs);
        }
        setCanceledOnTouchOutside(true);
        int margin = (int) (DeviceInfo.getScreenHeight() * 0.1f);
        ScrollView scrollView = findViewById(R.id.sv_plugin_detail);
        ViewGroup.MarginLayoutParams scrollViewParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
        scrollViewParams.topMargin = margin;
        scrollView.setLayoutParams(scrollViewParams);
        View plugInBackgroundView = findViewById(R.id.v_detail_overlay);
        ViewGroup.LayoutParams backgroundParams = plugInBackgroundView.getLayoutParams();
        backgroundParams.height = margin;
        plugInBackgroundView.setLayoutParams(backgroundParams);
        // Mode 3 falls to the default branch of TouchDismissListener, which also dismisses on
        // release.
        plugInBackgroundView.setOnTouchListener(new TouchDismissListener(this, 3));
        TextView title2 = findViewById(R.id.tv_plugin_title);
        TextView content2 = findViewById(R.id.tv_plugin_content);
        v_2.G0(title2, pluginDto.getTitle());
        v_2.G0(content2, t_2.b0(R.string.plugin_content, pluginDto.getContent()));
        ImageView cover2 = findViewById(R.id.iv_cover);
        String str = pluginDto.getCover();
        ImageRequest coverRequest = new ImageRequest(str);
        coverRequest.transform(new CircleTransformation());
        coverRequest.into(cover2);
    }

    /**
     * Radio list whose rows are EmojiRadioItem objects built from two mappers; the emoji comes
     * from labels and the description from descriptions.
     */
    public PopupDialog(Context context, boolean isVipEvent, Object checkedItems, List items, Mapper labels, Mapper descriptions, ResultConsumer callback) {
        super(context);
        setContentView(R.layout.dialog_radio);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = -1;
            window.setAttributes(attrs);
        }
        setCanceledOnTouchOutside(true);
        List formattedItems = new ArrayList();
        // Rows are built in the order of items, so row i matches items.get(i).
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                EmojiRadioItem item = new EmojiRadioItem();
                item.setEmoji((String) labels.apply(items.get(i)));
                item.setDesc((String) descriptions.apply(items.get(i)));
                formattedItems.add(item);
            }
        }
        ChoiceAdapter adapter = new ChoiceAdapter(1, formattedItems);
        // indexOf compares with equals and gives -1 when checkedItems is not in items; that index
        // becomes the adapter's selected position.
        int initialPosition = items.indexOf(checkedItems);
        adapter.selectedPosition = initialPosition;
        adapter.notifyDataSetChanged();
        ListView listView = findViewById(R.id.lv_radio_choice);
        listView.setAdapter(adapter);
        // The click listener gets the original items, not the formatted rows, along with the
        // callback and mode 0.
        listView.setOnItemClickListener(new ItemClickListener(this, callback, items, 0));
        // The VIP intro is shown and wired to DispatchClickListener only when isVipEvent is set.
        if (isVipEvent) {
            TextView vipIntro = findViewById(R.id.tv_vip_intro);
            vipIntro.setVisibility(View.VISIBLE);
            vipIntro.setOnClickListener(new DispatchClickListener(21, this));
        }
    }

    /**
     * Plain radio list: each item is turned into a string label by labelMapper and shown through
     * ChoiceAdapter mode 2.
     */
    public PopupDialog(Context context, Object checkedItem, List items, Mapper labelMapper, ResultConsumer callback) {
        super(context);
        setContentView(R.layout.dialog_radio);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = -1;
            window.setAttributes(attrs);
        }
        setCanceledOnTouchOutside(true);
        ArrayList labels = new ArrayList();
        if (items != null) {
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                String label = (String) labelMapper.apply(iterator.next());
                labels.add(label);
            }
        }
        ChoiceAdapter adapter = new ChoiceAdapter(2, labels);
        // Same selection rule as above: the position of checkedItem in items, or -1 when it is
        // absent.
        int initialPosition = items.indexOf(checkedItem);
        adapter.selectedPosition = initialPosition;
        adapter.notifyDataSetChanged();
        ListView listView2 = findViewById(R.id.lv_radio_choice);
        listView2.setAdapter(adapter);
        listView2.setOnItemClickListener(new ItemClickListener(this, callback, items, 1));
        // The label list is handed to ClearOnCancelListener, which runs when the dialog is
        // cancelled.
        setOnCancelListener(new ClearOnCancelListener(labels));
    }

    /**
     * Slider dialog that maps the seek bar's 0 to 100 progress onto the range from min to max.
     */
    public PopupDialog(Context context, float value, float min, float max, String title, FloatCallback callback) {
        super(context);
        setContentView(R.layout.dialog_seek_bar);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = -1;
            window.setAttributes(attrs);
        }
        setCanceledOnTouchOutside(true);
        if (t_2.g0(title)) {
            ((UnderlineTextView) findViewById(R.id.tv_slider_title)).setText(title);
        }
        SeekBar seekBar = findViewById(R.id.slider_seek_bar);
        TextView valueView = findViewById(R.id.tv_slider_value);
        // Set before setProgress, so the listener also sees the initial progress when it changes
        // from zero.
        seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(max, min, valueView));
        findViewById(R.id.bt_slider_confirm).setOnClickListener(new SliderConfirmListener(this, seekBar, max, min, callback));
        // Linear position of value in the range as a percentage, truncated; e.g. value 2.5 with
        // min 0 and max 10 gives 25. max must differ from min.
        int progress = (int) (((value - min) / (max - min)) * 100);
        seekBar.setProgress(progress);
        // Written after setProgress, so the exact starting value replaces the rounded text the
        // listener may have set.
        valueView.setText(String.valueOf(value));
    }
}
