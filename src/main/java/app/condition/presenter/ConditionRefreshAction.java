/*
 * Reacts to a tap on the logical operator in the rendered text by calling the ConditionActivity's
 * showPicker with the current logicalOp. Mode 0 comes from the span drawn when preference "c" is
 * true, and mode 1 from the other rendering. Both branches do the same thing.
 */
package app.condition.presenter;

import com.selvatia.one.ui.plugin.condition.ConditionActivity;

import app.callback.ActionCallback;

public final class ConditionRefreshAction implements ActionCallback
{
    private final int mode;
    private final ConditionPresenter presenter;

    public ConditionRefreshAction(ConditionPresenter presenter, int mode)
    {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public void run()
    {
        switch (mode)
        {
            case 0:
            {
                ConditionView view = (ConditionView) presenter.listener;
                int inputData = ((ConditionModel) presenter.item).logicalOp;
                var a = (ConditionActivity) view;
                a.showPicker(inputData);
            }
            break;

            default:
            {
                ConditionView view = (ConditionView) presenter.listener;
                int inputData = ((ConditionModel) presenter.item).logicalOp;
                var a = (ConditionActivity) view;
                a.showPicker(inputData);
            }
            break;
        }
    }
}
