package com.selvatia.one.ui.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.tablayout.DslTabLayout;
import com.selvatia.one.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PreferenceStore;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * What the note screens support: the note tags (type 999999) come from the server, the editor
     * offers them and a tap tags the note, and the note screen shows one tab per tag. There is no
     * note text, store or list of notes (see the report).
     */
    @Test
    public void noteTagsAreFetchedOfferedInTheEditorAndShownAsTabs() {
        rule.server.store().addTag(999999, "Work");
        int home = rule.server.store().addTag(999999, "Home");
        NoteActivity notes = Robolectric.buildActivity(NoteActivity.class).setup().get();
        ServerRule.await(() -> PreferenceStore.getString("TAG999999").contains("Home"));

        notes.findViewById(R.id.btn_add).performClick();
        Intent add = shadowOf(notes).getNextStartedActivity();
        AddNoteActivity editor = Robolectric.buildActivity(AddNoteActivity.class, add).setup().get();
        RecyclerView tags = editor.findViewById(R.id.rvTag);
        NoteTagAdapter adapter = (NoteTagAdapter) tags.getAdapter();
        assertEquals(2, adapter.getItemCount());
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Integer.valueOf(home), adapter.getSelectedId());
        editor.findViewById(R.id.btnConfirm).performClick();
        assertTrue(editor.isFinishing());

        DslTabLayout tabs = Robolectric.buildActivity(NoteActivity.class).setup().get().findViewById(R.id.tab);
        assertEquals(3, tabs.getChildCount());
        assertEquals("Home", ((TextView) tabs.getChildAt(2)).getText().toString());
    }
}
