/*
 * A single enum instance gathers the app's dialogs and the screens they lead to. It keeps at most
 * one loading dialog at a time, shows a login prompt and a text-input dialog, and shows three
 * no-VIP prompts whose two actions are NoVipDialogAction objects with different indices. Its
 * static methods start the VIP, coin-ad and login screens.
 */
package com.selvatia.one.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.callback.ResultConsumer;
import app.dialog.ConfirmDialog;
import app.dialog.InputDialog;
import com.selvatia.one.R;
import dialogs.LoadingDialog;
import app.prefs.PreferenceStore;

import com.airbnb.lottie.NoVipDialogAction;
import com.selvatia.one.ui.user.login.LoginActivity;
import com.selvatia.one.ui.user.other.VipActivity;
import com.selvatia.one.ui.user.reward.CoinAdActivity;

import action.ActivityActionListener;

import okio.t_2;

public enum DialogUtils {

    /**
     * The enum's one instance holds the shared progress-dialog state for every caller.
     */
    INSTANCE;

    // -----------------变量区-----------------

    private LoadingDialog progressDialog;

    /**
     * Does nothing while a dialog is already held, so repeated calls show a single dialog, tied to
     * the first caller's context until dismissProgress releases it.
     */
    public void showProgress(Context context) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
            progressDialog.show();
        }
    }

    public void showProgress(Context context, int waitTime) {
        showProgress(context);
    }

    /**
     * Clearing the field lets the next showProgress build a fresh dialog, possibly for another
     * context.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Asks for a line of text, starting from text; the entered text goes to callback.
     */
    public void inputSimpleText(Context context, String text, ResultConsumer callback) {
        new InputDialog(context, text, callback).show();
    }

    /**
     * The dialog's one action is an ActivityActionListener with index 5, bound to the same
     * activity.
     */
    public void showNoLoginDialog(final Activity activity) {
        new ConfirmDialog(
                activity,
                t_2.Q(R.string.dialog_no_login_title),
                t_2.Q(R.string.dialog_no_login_content),
                t_2.Q(R.string.dialog_go_login),

                new ActivityActionListener(activity, 5)
        ).show();
    }


    /**
     * The three no-VIP dialogs share title and button texts. They differ in description and in the
     * NoVipDialogAction index pair: 1/2, 3/4 and 5/6.
     */
    public void showNoVipModifySourceDialog(final Context context){

        // A null context returns with no dialog built.
        if (context == null) return;

        PreferenceStore.getInt("k_m_li", -50);

        // This is the same description resource the create-source dialog uses; the two differ only
        // in action indices, 1 and 2 here against 5 and 6 there.
        String description = context.getString(R.string.vip_limit_source_content);
        new ConfirmDialog(
                context,
                t_2.Q(R.string.vip_limit_title),
                description,
                t_2.Q(R.string.no_vip_open_vip),

                t_2.Q(R.string.no_vip_watch_ads),
                new NoVipDialogAction(context, 1),
                new NoVipDialogAction(context, 2)
        ).show();
    }

    /**
     * Returns with no dialog when context is null; otherwise builds the same layout with actions 3
     * and 4.
     */
    public void showNoVipDownPartDialog(final Context context){
        if (context == null) return;
        String description = context.getString(R.string.vip_limit_down_part_content);
        new ConfirmDialog(
                context,
                t_2.Q(R.string.vip_limit_title),
                description,
                t_2.Q(R.string.no_vip_open_vip),
                t_2.Q(R.string.no_vip_watch_ads),
                new NoVipDialogAction(context, 3),
                new NoVipDialogAction(context, 4)
        ).show();
    }

    public void showNoVipCreateSourceDialog(final Context context){
        PreferenceStore.getInt("k_c_li", -30);
        String description = context.getString(R.string.vip_limit_source_content);

        new ConfirmDialog(
                context,
                t_2.Q(R.string.vip_limit_title),
                description,
                t_2.Q(R.string.no_vip_open_vip),
                t_2.Q(R.string.no_vip_watch_ads),
                new NoVipDialogAction(context, 5),
                new NoVipDialogAction(context, 6)
        ).show();

    }



    /**
     * Each open* method starts one screen with a plain intent carrying no extras, so the From...
     * suffix does not change the target. Every VIP variant starts VipActivity, and every coin-ad
     * variant starts CoinAdActivity.
     */
    public static void openVipFromModifySource(Context context){
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }

    public static void openVipFromDownPart(Context context) {
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }

    public static void openCoinAdFromModifySource(Context context){
        Intent intent = new Intent(context, CoinAdActivity.class);
        context.startActivity(intent);
    }
    public static void openCoinAdFromDownPart(Context context){
        Intent intent = new Intent(context, CoinAdActivity.class);
        context.startActivity(intent);
    }

    public static void openCoinAdFromCreateSource(Context context){
        Intent intent = new Intent(context, CoinAdActivity.class);
        context.startActivity(intent);
    }
    public static void openVipFromCreateSource(Context context){
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity in the task and makes login its new
     * root, so back does not return to earlier screens.
     */
    public static void openLoginActivity(Activity activity){
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
