package app.widget.anim2;

/**
 * Marks a listener that a picker dialog hands its actions to; implementations keep the dialog and
 * the index they stand for.
 */
public interface OnActionListener {
}
