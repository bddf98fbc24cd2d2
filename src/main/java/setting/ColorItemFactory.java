package setting;

import app.callback.ActionCallback;

import com.selvatia.one.view.set.SetColor;

/**
 * Callback of the colour list of a SetColor: run after a row was removed (app.ad.ActionClickListener),
 * it refreshes the panel, which re-measures the list and tells the panel's listener.
 */
public final class ColorItemFactory implements ActionCallback {
    public final SetColor setColor;

    public ColorItemFactory(SetColor setColor) {
        this.setColor = setColor;
    }

    @Override
    public void run() {
        setColor.refresh();
    }
}
