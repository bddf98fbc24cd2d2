/*
 * Base for the quick-settings tile services that follow: each subclass only sets tileIndex in
 * onCreate, and this class posts tile add, remove and click callbacks to CoreManager as TileEvents
 * tagged with that index. Start intents carry a TileAo under "name" or "state" that sets the
 * tile's label or state. The label is saved under "TILE_" plus the index, so a click can put it
 * back.
 */
package com.selvatia.core.b.tile;

import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.TileService;

import androidx.annotation.RequiresApi;

import app.prefs.DeviceInfo;
import app.prefs.PreferenceStore;

import com.selvatia.core.CoreManager;
import com.selvatia.core.bean.ao.TileAo;

import event.TileEvent;

import okio.t_2;

@RequiresApi(api = Build.VERSION_CODES.N)
public class BaseTileService extends TileService {

    /**
     * Stays -1 until a subclass's onCreate runs, which precedes every tile callback.
     */
    public int tileIndex = -1;

    @Override
    public void onStartListening() {
        super.onStartListening();
    }

    @Override
    public void onStopListening() {
        super.onStopListening();
    }

    @Override
    public void onTileAdded() {
        super.onTileAdded();
        CoreManager.INSTANCE.postEvent(new TileEvent(tileIndex, 731011));
    }

    @Override
    public void onTileRemoved() {
        super.onTileRemoved();
        CoreManager.INSTANCE.postEvent(new TileEvent(tileIndex, 731013));
    }

    @Override
    public void onClick() {
        if (getQsTile() != null) {
            //触发事件
            CoreManager.INSTANCE.postEvent(new TileEvent(tileIndex, getQsTile().getState(), 731012));
            //减少输出文本设置
            String tileText = PreferenceStore.getString("TILE_" + tileIndex);
            // The saved label is re-applied only when it differs from the current one, avoiding a
            // needless updateTile; a null label always gets it.
            if (getQsTile().getLabel() != null) {
                if (!tileText.equals(getQsTile().getLabel().toString())) {
                    getQsTile().setLabel(tileText);
                    getQsTile().updateTile();
                }
            } else {
                getQsTile().setLabel(tileText);
                getQsTile().updateTile();
            }
        } else {
            // Without a bound tile the click is still reported, with -2 in place of the tile
            // state.
            CoreManager.INSTANCE.postEvent(new TileEvent(tileIndex, -2, 731012));
        }
        super.onClick();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent == null) {
                return super.onStartCommand(intent, flags, startId);
            }
            // "name" wins when both extras are present; the label is saved even if no tile is
            // bound, while state is applied only to a bound tile and skipped when st is 0.
            if (intent.hasExtra("name")) {
                TileAo o = (TileAo) intent.getSerializableExtra("name");
                if (t_2.g0(o.tt)) {
                    PreferenceStore.putString("TILE_" + tileIndex, o.tt);
                    if (getQsTile() != null) {
                        getQsTile().setLabel(o.tt);
                        getQsTile().updateTile();
                    }
                }
            } else if (intent.hasExtra("state")) {
                TileAo o = (TileAo) intent.getSerializableExtra("state");
                if (o.st != 0) {
                    if (getQsTile() != null) {
                        getQsTile().setState(o.st);
                        getQsTile().updateTile();
                    }
                }
            }
        } catch (Exception e) {
            // A missing or wrongly typed extra throws here, is reported, and the start still
            // finishes through super.
            DeviceInfo.reportError("BaseTileService error", e, false, false);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    //用户从最近任务列表中滑掉该App
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
}
