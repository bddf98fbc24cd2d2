package event;

/**
 * An NFC tag written by NfcWriteActivity was read; text is its plain-text record.
 */
public class NfcTagEvent extends BaseEvent {
    public final String text;

    public NfcTagEvent(String text) {
        this.text = text;
    }
}
