/*
 * Bridges two roles around one stored action. As a ResultConsumer it hands the action and a VIP
 * result to the repository. As an OnStopListener, the player runs the same action when it stops.
 */
package com.selvatia.core.utils;

import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.model.com.dto.UserVipDto;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;

public final class UserVipCallback implements OnStopListener, ResultConsumer {
    public final ActionCallback callback;

    public UserVipCallback(ActionCallback actionCallback) {
        this.callback = actionCallback;
    }

    @Override // app.callback.ResultConsumer
    public final void accept(Object result) {
        // The result must be a UserVipDto, or the cast throws ClassCastException.
        ComRepo.applyVipTime(this.callback, (UserVipDto) result);
    }
}
