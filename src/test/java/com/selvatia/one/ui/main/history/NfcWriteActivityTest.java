package com.selvatia.one.ui.main.history;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.widget.EditText;

import com.selvatia.one.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.charset.StandardCharsets;
import testing.Drawn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NfcWriteActivityTest.TagRadio.class, NfcWriteActivityTest.NdefTag.class})
public class NfcWriteActivityTest {

    /** The tag's radio link: no NFC service here, so connecting always succeeds. */
    @Implements(className = "android.nfc.tech.BasicTagTechnology")
    public static class TagRadio {
        @Implementation
        protected void connect() {
        }

        @Implementation
        protected void close() {
        }
    }

    /** An NDEF tag that keeps the last message written to it and reads it back. */
    @Implements(Ndef.class)
    public static class NdefTag extends TagRadio {
        public static NdefMessage written;

        @Implementation
        protected void writeNdefMessage(NdefMessage message) {
            written = message;
        }

        @Implementation
        protected NdefMessage getNdefMessage() {
            return written;
        }
    }

    @Test
    public void writerBuildsItsNdefMessageForATag() {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
        NdefTag.written = null;
        ActivityController<NfcWriteActivity> controller = Robolectric.buildActivity(NfcWriteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NfcWriteActivity.class)).setup();
        NfcWriteActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.input_text)).setText("desk lamp");
        Drawn.tap(activity.findViewById(R.id.button_write));

        controller.newIntent(tagIntent());
        NdefRecord[] records = NdefTag.written.getRecords();
        assertEquals(3, records.length);
        assertEquals("http://www.nfctag.example/nfc", records[0].toUri().toString());
        assertArrayEquals(activity.getPackageName().getBytes(StandardCharsets.US_ASCII), records[1].getPayload());
        assertArrayEquals("desk lamp".getBytes(), records[2].getPayload());

        // One tap of the button writes one tag only.
        NdefTag.written = null;
        controller.newIntent(tagIntent());
        assertNull(NdefTag.written);
    }

    public static Intent tagIntent() {
        Bundle ndef = new Bundle();
        ndef.putInt("ndefmaxlength", 1024);
        ndef.putInt("ndefcardstate", 2);
        ndef.putInt("ndeftype", 2);
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, new byte[]{1, 2, 3, 4}),
                ClassParameter.from(int[].class, new int[]{TagTechnology.NDEF}),
                ClassParameter.from(Bundle[].class, new Bundle[]{ndef}),
                ClassParameter.from(long.class, 0L));
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }
}
