/*
 * Shows a sound list that starts with one automatic entry, asks OneRepo.querySong for more in
 * loadData, and lets the user add a local file through the add button. For request 3101, the
 * returned Uri is turned into a File, checked against a size limit, and sent back as a SoundAo
 * under the extra "soundAo" with RESULT_OK. PlaySoundActivity reads that same key.
 */
package com.selvatia.one.ui.plugin.action.voice;

import android.content.Intent;
import android.widget.ListView;

import androidx.core.view.inputmethod.ScreenCallbackDispatcher;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.SoundAo;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;
import com.selvatia.one.ui.plugin.action.floats.barrage.BubbleActionCallback;
import com.selvatia.repo.model.one.dto.SoundDto;
import com.selvatia.repo.one.OneRepo;

import app.listener2.ItemClickDispatcher;

import java.io.File;
import java.util.ArrayList;

import app.voice.ui.SoundAdapter;

import okio.t_2;

import app.prefs.DeviceInfo;

import app.image.AppUtils;

public class SelectSoundActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    public SoundAdapter adapter;
    public SoundDto soundDto;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_audio_selector;
    }

    @Override
    public final void loadData() {
        OneRepo.INSTANCE.querySong(
                new ScreenCallbackDispatcher(15, this),
                new BubbleActionCallback(21), null);
    }

    @Override
    public final void initView() {
        // The automatic entry gets only a name, and it is the first and only item the adapter
        // starts with.
        soundDto = new SoundDto();
        soundDto.name = t_2.Q(R.string.music_auto);

        ArrayList<SoundDto> soundDtoList = new ArrayList<>();
        soundDtoList.add(soundDto);

        adapter = new SoundAdapter(soundDtoList);
        ListView listView = findViewById(R.id.main_list);
        // Item clicks go through an ItemClickDispatcher built with 4 and this activity.
        listView.setOnItemClickListener(new ItemClickDispatcher(4, this));
        adapter.callback = new BubbleActionCallback(22);
        listView.setAdapter(adapter);

        findViewById(R.id.img_add).setOnClickListener(new DispatchClickListener(11, this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Null data stops handling for every request code, before the code check is reached.
        if (data == null) {
            return;
        }

        if (requestCode == 3101 && resultCode == RESULT_OK) {
            // A null File means the Uri could not be turned into a file. The user sees a message,
            // the error is reported, and no result is set, so the screen stays open.
            File f = AppUtils.uriToFile(data.getData());
            if (f == null) {
                t_2.J0(R.string.music_file_path_error);
                DeviceInfo.reportError("sound 无法读取文件，请换个文件选择器", new NullPointerException(""), false, true);
                return;
            }
            // 30 MB limit
            if (f.length() > 31457280L) {
                t_2.J0(R.string.music_file_size_error);
                return;
            }

            // n gets a fixed label and bd the absolute path. These are the two fields
            // PlaySoundActivity copies from the result.
            String name = t_2.Q(R.string.custom_sound);
            String bundle = f.getAbsolutePath();

            Intent intent = new Intent();
            SoundAo sound = new SoundAo();
            sound.n = name;
            sound.bd = bundle;
            intent.putExtra("soundAo", sound);
            // setResult must come before finish so the caller receives the SoundAo.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
