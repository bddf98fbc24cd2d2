/*
 * Click listener whose use is chosen by the constructor. On a sound row icon, it calls v_2.m0 with
 * 1 and the entry's url. In a ColorPickerDialog, it reports its position to a ResultConsumer.
 */
package app.voice.ui;

import android.app.Dialog;
import android.view.View;

import com.selvatia.repo.model.one.dto.SoundDto;

import app.callback.ResultConsumer;
import app.dialog.ColorPickerDialog;
import kotlinx.coroutines.v_2;

public final class SoundItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final int position;

    public SoundItemClickListener(final SoundAdapter soundAdapter, final int n, final SoundDto soundDto) {
        this.kind = 0;
        this.owner = soundAdapter;
        this.position = n;
        this.payload = soundDto;
    }

    /**
     * For kind 1, the owner must be a Dialog, since onClick casts it in order to dismiss it.
     */
    public SoundItemClickListener(final ColorPickerDialog colorPickerDialog, final ResultConsumer resultConsumer, final int n) {
        this.kind = 1;
        this.owner = colorPickerDialog;
        this.payload = resultConsumer;
        this.position = n;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final SoundDto soundDto = (SoundDto) this.payload;
                v_2.m0(1, soundDto.url);
                return;
            }
            // The position is delivered before the dialog is dismissed.
            default: {
                ((ResultConsumer) this.payload).accept(this.position);
                ((Dialog) this.owner).dismiss();
                return;
            }
        }
    }
}
