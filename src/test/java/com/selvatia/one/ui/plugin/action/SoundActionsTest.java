package com.selvatia.one.ui.plugin.action;

import static com.selvatia.one.ui.plugin.action.Screens.click;
import static com.selvatia.one.ui.plugin.action.Screens.dialog;
import static com.selvatia.one.ui.plugin.action.Screens.choose;
import static com.selvatia.one.ui.plugin.action.Screens.ok;
import static com.selvatia.one.ui.plugin.action.Screens.open;
import static com.selvatia.one.ui.plugin.action.Screens.result;
import static com.selvatia.one.ui.plugin.action.Screens.run;
import static com.selvatia.one.ui.plugin.action.Screens.slide;
import static com.selvatia.one.ui.plugin.action.Screens.str;
import static com.selvatia.one.ui.plugin.action.Screens.tap;
import static com.selvatia.one.ui.plugin.action.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;

import com.selvatia.core.bean.ao.VolumeAo;
import com.selvatia.core.bean.bo.VarValueBo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.config.RestoreVolumeActivity;
import com.selvatia.one.ui.plugin.action.config.StoreVolumeActivity;
import com.selvatia.one.ui.plugin.action.config.VibrationActivity;
import com.selvatia.one.ui.plugin.action.voice.PlaySoundActivity;
import com.selvatia.one.ui.plugin.action.voice.SelectSoundActivity;
import com.selvatia.one.ui.plugin.action.voice.TTSActivity;
import com.selvatia.one.ui.plugin.action.voice.VolumeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import app.image.AppUtils;
import kotlinx.coroutines.v_2;
import testing.ServerRule;

/** Sound and voice actions: play sound, speech, volume, store/restore volume, vibration. */
@RunWith(RobolectricTestRunner.class)
public class SoundActionsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private final AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.AUDIO_SERVICE);

    @Test
    public void volumeScreenRefusesNoLevelThenSetsTheChosenStream() {
        VolumeActivity screen = open(30016);
        click(screen, R.id.subtitle);
        assertFalse(screen.isFinishing());
        assertEquals(str(R.string.volume_empty), screen.ruleErrorView.messageView.getText().toString());

        tap(screen, AppUtils.volumeStreamName(3));
        choose(AppUtils.volumeStreamName(4));
        tap(screen, str(R.string.volume));
        slide(60);
        click(screen, R.id.subtitle);

        run(result(screen));
        assertEquals(Math.round(0.6f * audio.getStreamMaxVolume(4)), audio.getStreamVolume(4));
    }

    @Test
    public void volumePickerStartsAtTheStoredLevel() {
        VolumeActivity screen = open(VolumeActivity.class, new ActionCo(30016, "{\"s\":3,\"v\":50}"));
        tap(screen, str(R.string.volume));
        ok(dialog());
        click(screen, R.id.subtitle);
        assertEquals(50, v_2.j0(result(screen).dataJson, VolumeAo.class).v);
    }

    @Test
    public void storedVolumeIsPutBackByRestore() {
        StoreVolumeActivity store = open(30030);
        tap(store, AppUtils.getVolumeDesc(1));
        choose(AppUtils.getVolumeDesc(2));
        click(store, R.id.bt_save_action);
        ActionCo stored = result(store);

        RestoreVolumeActivity restore = open(30031);
        tap(restore, AppUtils.getVolumeDesc(1));
        choose(AppUtils.getVolumeDesc(2));
        click(restore, R.id.bt_save_action);
        ActionCo restored = result(restore);

        audio.setStreamVolume(2, 5, 0);
        run(stored);
        audio.setStreamVolume(2, 1, 0);
        run(restored);
        assertEquals(5, audio.getStreamVolume(2));
    }

    @Test
    public void vibrationNeedsStepsAndPlaysThePattern() {
        VibrationActivity screen = open(30023);
        click(screen, R.id.tv_save_action);
        assertFalse(screen.isFinishing());

        click(screen, R.id.ll_vibration_add);
        click(screen, R.id.ll_vibration_add);
        click(screen, R.id.tv_save_action);

        run(result(screen));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void speechSaysTheTypedTextWithTheEventVariable() {
        TTSActivity screen = open(30003);
        // the three text slots say what they hold, an unset one as empty
        String slots = screen.waveView.getText().toString();
        assertTrue(slots, slots.contains(str(R.string.tts_text_before).replace("%1$s", "")) && !slots.contains("null"));
        tap(screen, 3);
        type("Mail from ");
        click(screen, R.id.tts_adv_set);

        run(List.of(new VarValueBo(732011, "Ada")), result(screen));
        // the engine reports ready, and the text waiting for it is spoken
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Mail from Ada", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void playSoundTakesASongFromTheListAndPlaysIt() {
        Screens.signIn();
        String url = rule.server.baseUrl() + "song.mp3";
        rule.server.store().addSound("Rain", url, 0);
        PlaySoundActivity screen = open(30070);
        click(screen, R.id.subtitle);
        assertFalse(screen.isFinishing());

        tap(screen, 1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        SelectSoundActivity select = Robolectric.buildActivity(SelectSoundActivity.class, pick).setup().get();
        ServerRule.await(() -> select.adapter.getCount() == 2);
        android.widget.ListView list = select.findViewById(R.id.main_list);
        Screens.tapRow(list, 1);
        click(select, R.id.img_add);
        ServerRule.await(select::isFinishing);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        click(screen, R.id.subtitle);

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        run(result(screen));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(v_2.a).getState());
        assertEquals(DataSource.toDataSource(url), shadowOf(v_2.a).getDataSource());
    }
}
