/*
 * Takes the top and offset bars' values from LyricActivity, truncates each Float with intValue
 * into lyric.y for EVENT_Y or into lyric.x for any other type, then calls refreshFloat.
 */
package com.selvatia.one.ui.plugin.action.floats;

import app.callback.ActionTrigger;
import app.callback.ResultConsumer;

public final class LyricPositionListener implements ResultConsumer, ActionTrigger {
	final static int EVENT_Y = 0;
	final static int EVENT_X = 1;
	public final int type;
	public final LyricActivity activity;

	public LyricPositionListener(LyricActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}
	@Override
	public void accept(Object o) {
		switch (type) {
			case EVENT_Y:
				activity.lyric.y = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			default:
				activity.lyric.x = ((Float) o).intValue();
				activity.refreshFloat();
				break;
		}
	}
}
