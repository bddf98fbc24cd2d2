package com.airbnb.lottie;

import android.content.Context;

import app.callback.ActionCallback;

import com.selvatia.one.view.dialog.DialogUtils;

/**
 * Buttons of the three no-VIP dialogs in DialogUtils. Odd kinds open the VIP page, even kinds the
 * coin-ad page: 1/2 modify a source, 3/4 download a part, 5/6 create a source.
 */
public final class NoVipDialogAction implements ActionCallback {
    public final Context context;
    public final int kind;

    public NoVipDialogAction(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                DialogUtils.openVipFromModifySource(context);
                break;
            case 2:
                DialogUtils.openCoinAdFromModifySource(context);
                break;
            case 3:
                DialogUtils.openVipFromDownPart(context);
                break;
            case 4:
                DialogUtils.openCoinAdFromDownPart(context);
                break;
            case 5:
                DialogUtils.openVipFromCreateSource(context);
                break;
            default:
                DialogUtils.openCoinAdFromCreateSource(context);
                break;
        }
    }
}
