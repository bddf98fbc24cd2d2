package com.selvatia.one.ui.plugin.action.floats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selvatia.core.bean.fo.LoveFo;
import com.selvatia.one.R;
import com.selvatia.one.ui.main.part.base.PartViewPageActivity;
import com.selvatia.one.ui.main.part.base.UploadPartActivity;
import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.one.OneRepo;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.v_2;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.t_2;
import server.OneStore;
import testing.Drawn;
import testing.ServerRule;

/** Upload mode of the float screens: a setting shared as a part (the love effect). */
public class UploadModeTest extends FloatScreens {
    @Rule
    public ServerRule server = new ServerRule();

    /** A sign-in form; each request gets its own, as the repository clears a form once its reply is in. */
    private static Map<String, String> form() {
        Map<String, String> form = new HashMap<>();
        form.put("grant_type", "password");
        form.put("username", "ada");
        form.put("password", "secret");
        return form;
    }

    @Test
    public void loveEffectUploadPostsAPart() {
        ComRepo.INSTANCE.register(form(), null, null, null);
        ServerRule.await(() -> server.server.store().user("ada") != null);
        ComRepo.INSTANCE.login(form(), null, null, null);
        int tag = server.server.store().addTag(30025, "hearts");
        OneRepo.INSTANCE.getTagList(30025);
        ServerRule.await(() -> !t_2.S(30025).isEmpty() && t_2.e0());

        // the part page's upload button: a user without an avatar is told to set one first
        Intent page = new Intent(RuntimeEnvironment.getApplication(), PartViewPageActivity.class).putExtra("partType", 30025);
        PartViewPageActivity parts = Robolectric.buildActivity(PartViewPageActivity.class, page).setup().get();
        Drawn.tap(parts.findViewById(R.id.btn_upload_part));
        assertEquals(parts.getString(R.string.pick_image_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom_content)).getText().toString());
        assertNull(shadowOf(parts).getNextStartedActivity());
        AtomicBoolean avatar = new AtomicBoolean();
        ComRepo.INSTANCE.uploadAvatar(MultipartBody.Part.createFormData("file", "me.png",
                RequestBody.create(new byte[]{1}, MediaType.parse("image/png"))), null, null, () -> avatar.set(true));
        ServerRule.await(avatar::get);

        // with an avatar it opens the type's screen in upload mode
        Drawn.tap(parts.findViewById(R.id.btn_upload_part));
        Intent intent = shadowOf(parts).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("isUpload", 0));
        LoveEffectActivity a = Robolectric.buildActivity(LoveEffectActivity.class, intent).setup().get();
        plus(a, R.id.sk_overall_size);
        int size = a.loveFo.s;
        click(a, R.id.tv_save);

        UploadPartActivity upload = Robolectric.buildActivity(UploadPartActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        upload.etAmount.setText("3");
        upload.etDesc.setText("Big hearts");
        click(upload, R.id.sort);
        ListView tags = ShadowDialog.getLatestDialog().findViewById(R.id.lv_multiple_choice);
        tapRow(tags, 0);
        Drawn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_select_confirm));
        click(upload, R.id.submit_btn);

        ServerRule.await(() -> !server.server.store().parts().isEmpty());
        OneStore.Part part = server.server.store().parts().get(0);
        assertEquals(30025, part.type);
        assertEquals("Big hearts", part.name);
        assertEquals(size, v_2.j0(part.data, LoveFo.class).s);
        assertFalse(part.cover.isEmpty());
        assertEquals(Collections.singleton(tag), part.tagIds);
    }
}
