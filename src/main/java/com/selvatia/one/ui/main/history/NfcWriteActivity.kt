/*
 * Writes text to an NFC tag while this screen is in the foreground. onResume routes every
 * discovered tag back to this same instance through foreground dispatch, and onPause turns that
 * routing off. The write button's listener receives the input field. onNewIntent writes only while
 * pendingText is non-empty, then shows a success or failure dialog and clears pendingText.
 */
package com.selvatia.one.ui.main.history

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import com.selvatia.base.core.BaseActivity
import com.selvatia.one.R
import app.dialog.ConfirmDialog
import okio.t_2
import listener.WriteClickListener
import util.LogUtil

/**
 * Nfc写入活动
 */
class NfcWriteActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE = 0
    }

    var nfcAdapter: NfcAdapter? = null
    var dialog: ConfirmDialog? = null
    /**
     * Text waiting for the next tag; empty means no write is armed, and onNewIntent ignores tags.
     */
    var pendingText = ""

    override fun getLayoutId() = R.layout.activity_nfc_write

    override fun initView() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        if (nfcAdapter == null) {
            t_2.J0(R.string.toast_nfc_not_available)
            finish()
            return
        }
        val inputText = findViewById<EditText>(R.id.input_text)
        val write = findViewById<View>(R.id.button_write)
        write.setOnClickListener(WriteClickListener(
            1, this,  inputText
        ))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Tags that arrive with nothing armed are dropped without opening any connection.
        if (pendingText.isEmpty()) {
            return
        }
        val action = intent.action
        if (NfcAdapter.ACTION_TAG_DISCOVERED != action) {
            return
        }
        try {
            val tag = intent.getParcelableExtra<Parcelable>(NfcAdapter.EXTRA_TAG) as Tag?
            tag?.let {
                val ndef = Ndef.get(it)
                ndef.connect()
                try {
                    // The message holds three records in this order: the URI record, the
                    // application record for this package, then the MIME record carrying
                    // pendingText's bytes.
                    val record1 = NdefRecord.createMime("*/*", pendingText.toByteArray())
                    val record2 = NdefRecord.createUri("http://www.nfctag.example/nfc")
                    val record3 = NdefRecord.createApplicationRecord(packageName)
                    ndef.writeNdefMessage(NdefMessage(arrayOf(record2, record3, record1)))
                } finally {
                    ndef.close()
                }
                // The success dialog appears only when a tag was present and writeNdefMessage
                // returned without throwing.
                ConfirmDialog(
                    this, LogUtil.getString(R.string.dialog_nfc_message_success)
                ).show()
            }
        } catch (e: Exception) {
            LogUtil.error("写入失败", e, false, false)
            ConfirmDialog(
                this, LogUtil.getString(R.string.dialog_nfc_message_fail)
            ).show()
        }
        // Runs after success, failure or a null tag, so any open dialog is dismissed and
        // pendingText is cleared. As a result, each armed text gets one write attempt.
        dialog?.dismiss()
        pendingText = ""
    }

    override fun onPause() {
        super.onPause()
        // Foreground dispatch must stop before the activity leaves the foreground, so it is turned
        // off here and on again in onResume.
        nfcAdapter?.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()
        if (nfcAdapter == null) return

        // 设置要监听的 NFC 类型
        val filters = arrayOf(IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED))

        // SINGLE_TOP delivers the tag to the running instance's onNewIntent, not a new activity.
        // FLAG_MUTABLE lets the system add the tag extras to the intent.
        val pendingIntent: PendingIntent = PendingIntent
            .getActivity(
                this, 0,
                Intent(
                    this,
                    NfcWriteActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_MUTABLE
            )
        // 激活 NFC 前台调度
        nfcAdapter?.enableForegroundDispatch(
            this,
            pendingIntent,
            filters,
            null
        )
    }
}
