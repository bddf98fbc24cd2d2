package app.text;

import app.callback.ActionCallback;

import span.SpanBuilder;
import span.WaveSpan;

/**
 * The clickable span of a SpanBuilder: coloured text that runs its action.
 */
public class ActionSpan extends WaveSpan {

    public ActionSpan(SpanBuilder owner, int color, ActionCallback action) {
        super(owner, color, action);
    }
}
