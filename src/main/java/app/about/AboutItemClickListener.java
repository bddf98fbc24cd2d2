/*
 * Routes taps on the about screen's menu. The tapped position is looked up in the adapter's item
 * list to get an item id, and each known id then does one thing: opens a documentation page, opens
 * the app settings, opens the feedback screen, or starts an update query behind a progress dialog.
 */
package app.about;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.account.PermissionUtils;
import app.image.AppUtils;
import app.plugin.save.ProgressDismisser;
import app.ad.ResultMessageHandler;
import app.ui.listener.ItemAdapter;

import com.selvatia.base.BaseApp;
import com.selvatia.one.R;
import com.selvatia.one.ui.user.about.AboutActivity;
import com.selvatia.one.ui.user.other.SuggestActivity;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.com.ComRepo;

import java.util.HashMap;

import kotlinx.coroutines.v_2;

public final class AboutItemClickListener implements AdapterView.OnItemClickListener {
    public final AboutActivity activity;
    public final ItemAdapter menu;

    public AboutItemClickListener(AboutActivity aboutActivity, ItemAdapter itemAdapter) {
        this.activity = aboutActivity;
        this.menu = itemAdapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        AboutActivity aboutActivity = this.activity;
        aboutActivity.getClass();
        // The switch uses the stored id rather than the position, so the order of the list does
        // not change which action runs. Ids other than 2, 3, 5 and 6 do nothing.
        switch ((Integer) this.menu.items.get(i)) {
            case 2:
                AppUtils.openUrl("https://docs.example/aio/document");
                return;
            case 3:
                AppUtils.openAppSettings(BaseApp.instance);
                return;
            case 5:
                // Query parameters for the update check: the channel key goes under appCode and
                // the result of v_2.r() under appVersion.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("appCode", PermissionUtils.getChannelKey());
                hashMap.put("appVersion", v_2.r());
                DialogUtils dialogUtils = DialogUtils.INSTANCE;
                // The progress dialog is shown before the request starts, and the last callback
                // given to queryUpdate is built from the same dialog helper.
                dialogUtils.showProgress(aboutActivity, R.string.progress_loading);
                ComRepo.INSTANCE.queryUpdate(hashMap, new androidx.core.view.inputmethod.ScreenCallbackDispatcher(19, aboutActivity), new ResultMessageHandler(11), new ProgressDismisser(dialogUtils, 3));
                return;
            case 6:
                aboutActivity.startActivity(new Intent(aboutActivity, SuggestActivity.class));
                return;
            default:
                return;
        }
    }
}
