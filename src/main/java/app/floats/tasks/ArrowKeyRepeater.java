/*
 * Sends one arrow step through AccessHelper, then reposts itself on the view's handler after 50
 * ms. The steps therefore keep repeating until this runnable is removed from that handler.
 */
package app.floats.tasks;

import com.selvatia.core.floats.ball.EditBallView;
import com.selvatia.core.helper.AccessHelper;

public final class ArrowKeyRepeater implements Runnable
{
    private final EditBallView view;
    private final int direction; // 0: up, 1: down, 2: left, 3: right

    public ArrowKeyRepeater(EditBallView view, int direction)
    {
        this.view = view;
        this.direction = direction;
    }

    @Override
    public void run()
    {
        // Any direction other than 0, 1 or 2 is treated as right.
        if (direction == 0) AccessHelper.INSTANCE.up();
        else if (direction == 1) AccessHelper.INSTANCE.down();
        else if (direction == 2) AccessHelper.INSTANCE.left();
        else AccessHelper.INSTANCE.right();

        view.handler.postDelayed(this, 50L);
    }
}
