/*
 * Edits a plugin's title, content and cover, either for an existing PluginDto passed as extra "h"
 * or for a new plugin. Edit mode fills the fields and cover from the DTO, changes the title and
 * save label, and hides the limit tip. New mode shows a random default cover built from
 * RetrofitFactory.baseUrl(). For request 3101, a picked image within the size limit becomes
 * coverFile and replaces the shown cover. The cover and save button use SaveClickListener with
 * indices 0 and 1.
 */
package com.selvatia.one.ui.plugin.add;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.transform.RoundedTransformation;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.one.R;
import com.selvatia.one.view.title.TitleView;
import com.selvatia.repo.a.RetrofitFactory;
import com.selvatia.repo.model.one.dto.PluginDto;

import app.prefs.DeviceInfo;
import app.prefs.PreferenceStore;

import java.io.File;
import java.util.Random;

import app.plugin.save.SaveClickListener;

import okio.t_2;

import app.image.ImageRequest;

public class SavePluginActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    public EditText titleEdit;
    public EditText contentEdit;
    public ImageView coverView;

    /**
     * coverFile is set only after an image is accepted, coverUrl only in new mode, and plugin only
     * in edit mode, so each can be null.
     */
    public File coverFile;
    public String coverUrl;
    public PluginDto plugin;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_save_plugin;
    }

    @Override
    public final void initView() {
        titleEdit = findViewById(R.id.title_edit);
        contentEdit = findViewById(R.id.content_edit);
        coverView = findViewById(R.id.img_cover);

        coverView.setOnClickListener(new SaveClickListener(this, 0));
        findViewById(R.id.save_btn).setOnClickListener(new SaveClickListener(this, 1));

        TextView saveText = findViewById(R.id.tv_save);
        TextView tipsText = findViewById(R.id.tv_tips);
        // Whether extra "h" is present alone decides between edit mode and new mode.
        if (getIntent().hasExtra("h")) {
            plugin = (PluginDto) getIntent().getSerializableExtra("h");
            titleEdit.setText(plugin.getTitle());
            contentEdit.setText(plugin.getContent());
            String cover = plugin.getCover();
            ImageRequest request = new ImageRequest(cover);
            // All three cover loads use the same 5 dp rounded transform, converted to pixels
            // through DeviceInfo.dpToPx.
            request.transform(new RoundedTransformation(DeviceInfo.dpToPx(5.0f)));
            request.into(coverView);
            saveText.setText(R.string.save_modify);
            ((TitleView) findViewById(R.id.title_view)).setTitle(R.string.edit_info);
            tipsText.setVisibility(View.GONE);
        } else {
            // random default cover 1..29
            int rand = new Random().nextInt(29) + 1;
            // Example: rand 7 gives baseUrl() followed by "plugin-cover/cover_7.png".
            coverUrl = RetrofitFactory.baseUrl() + "plugin-cover/cover_" + rand + ".png";
            ImageRequest request = new ImageRequest(coverUrl);
            request.transform(new RoundedTransformation(DeviceInfo.dpToPx(5.0f)));
            request.into(coverView);
        }

        // When t_2.m0 returns true, the tip is hidden in new mode as well.
        if (t_2.m0()) {
            tipsText.setVisibility(View.GONE);
        }

        // The tip text is filled only if it is still visible. The limit comes from the preference
        // kAddPlugin, or 3 when it is unset.
        if (tipsText.getVisibility() == View.VISIBLE) {
            int limit = PreferenceStore.getInt("kAddPlugin", 3);
            tipsText.setText(getString(R.string.plugin_add_limit_pre, limit));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null data stops handling for every request code.
        if (data == null) {
            return;
        }
        if (requestCode == 3101 && resultCode == RESULT_OK) {
            // t_2.G receives the request code, the result code and the intent, and a null return
            // is treated as an unreadable path.
            File f = t_2.G(requestCode, resultCode, data);
            if (f == null) {
                t_2.J0(R.string.music_file_path_error);
                DeviceInfo.reportError("image 无法读取文件，请换个文件选择器", new NullPointerException(""), false, true);
                return;
            }
            // 5 × 1024 × 1024 is 5242880 bytes. An image of exactly that size is accepted; a
            // larger one only shows a message.
            if (f.length() > 5 * 1024 * 1024) {
                t_2.J0(R.string.image_file_size_error);
                return;
            }
            // coverFile and the shown cover change only after both checks pass, so a rejected
            // image leaves the previous cover in place.
            coverFile = f;
            ImageRequest request = t_2.o0(f);
            request.transform(new RoundedTransformation(DeviceInfo.dpToPx(5.0f)));
            request.into(coverView);
        }
    }

}
