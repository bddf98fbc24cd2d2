/*
 * Reads the NDEF records of a tag that started this activity, posts the text of each qualifying
 * record as an NfcTagEvent through CoreManager, and then finishes at once. The whole read runs on
 * the main thread inside onCreate, with the Ndef connection opened before the records are read and
 * closed after.
 */
package com.selvatia.one.ui.main.config

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Bundle
import android.os.Parcelable
import com.selvatia.core.CoreManager.INSTANCE as CoreManager
import event.NfcTagEvent
import util.LogUtil

/**
 * NFC Activity
 */
class NfcReadActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.v("发现NFC标签")
        // 发现 NFC 标签时的处理逻辑
        if (NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action) {
            try {
                val rawMessages: Parcelable? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
                rawMessages?.let {
                    // If the tag has no NDEF support or connect fails, the exception lands in the
                    // outer catch, which only logs.
                    val ndef = Ndef.get(it as Tag)
                    ndef.connect()
                    try {
                    val ndefMessage = ndef.ndefMessage
                    val records = ndefMessage.records
                    for (record in records) {
                        val payload = record.payload
                        // Kotlin's String(ByteArray) decodes the payload as UTF-8.
                        val text = String(payload)
                        // Only non-empty payloads from records whose toMimeType is null or empty
                        // are posted; records that report a MIME type are skipped.
                        if (text.isNotEmpty()
                            && record.toMimeType().isNullOrEmpty()
                        ) {
                            LogUtil.v("发现NFC标签: $text")
                            CoreManager.postEvent(
                                NfcTagEvent(text)
                            )
                        }
                    }
                    } finally {
                        ndef.close()
                    }
                }
            } catch (e: Exception) {
                // Any read failure is only logged, and the activity still finishes below.
                LogUtil.error("读取NFC失败", e, false, false)
            }
        }
        finish() // 直接结束
    }
}
