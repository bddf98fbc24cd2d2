package com.selvatia.one.ui.main.history.freeze;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatia.core.bean.po.FreezeAppPo;
import com.selvatia.one.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.db.DbManager;
import testing.Drawn;
import testing.Idle;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class FreezeHistoryActivityTest {

    @Test
    public void freezeRecordsAreListedAndOneIsDeleted() throws Exception {
        SQLiteDatabase db = (SQLiteDatabase) DbManager.getInstance().database;
        db.execSQL("INSERT INTO t_freeze (p, a) VALUES (?, ?)", new Object[]{"com.video", "Video"});
        db.execSQL("INSERT INTO t_freeze (p, a) VALUES (?, ?)", new Object[]{"com.game", "Game"});
        FreezeHistoryActivity activity = Robolectric.buildActivity(FreezeHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FreezeHistoryActivity.class)).setup().get();
        FreezeAdapter adapter = activity.getFreezeAdapter();
        ServerRule.await(() -> adapter.getItemCount() == 2);
        assertEquals("Game", adapter.getItem(0).a);

        RecyclerView list = activity.findViewById(R.id.historyFreezeList);
        Drawn.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_clean));
        Idle.db();
        assertEquals(1, adapter.getItemCount());
        assertEquals("com.video", adapter.getItem(0).p);
        List<String> stored = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT p FROM t_freeze", null);
        while (c.moveToNext()) {
            stored.add(c.getString(0));
        }
        c.close();
        assertEquals(List.of("com.video"), stored);
    }
}
