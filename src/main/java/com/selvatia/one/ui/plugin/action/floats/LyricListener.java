/*
 * Each instance carries a type code that decides which field of activity.lyric a control's value
 * goes into. accept casts the value to Float and truncates it with intValue for numeric bars, or
 * casts it to Integer for radios and single colors. It stores the value and then calls
 * refreshFloat. run only calls refreshFloat. Two cases do more: EVENT_SLIDE first resets
 * offsetBar, and EVENT_ANIM_TYPE rebuilds the hint text.
 */
package com.selvatia.one.ui.plugin.action.floats;

import app.callback.ActionCallback;
import app.callback.ActionTrigger;
import app.callback.ResultConsumer;

import com.selvatia.one.R;
import com.selvatia.one.view.set.SetSeekBar;

import okio.t_2;

import app.image.AppUtils;

/**
 * One class serves three callback interfaces, so the same object can be handed to the different
 * Set* binds.
 */
public final class LyricListener implements ResultConsumer, ActionTrigger, ActionCallback {

	/**
	 * LyricActivity passes 24 to 29 as bare numbers rather than through these names, so
	 * renumbering EVENT_GRAVITY to EVENT_HEIGHT would silently break those binds.
	 */
	final static int EVENT_TEXT_SIZE = 0;
	final static int EVENT_LINE_TOP = 7;
	final static int EVENT_BIG_INDEX = 8;
	final static int EVENT_TEXT_COLOR = 9;
	final static int EVENT_TEXT_STROKE_WIDTH = 10;
	final static int EVENT_TEXT_STROKE_COLOR = 11;
	final static int EVENT_TEXT_SHADOW_RADIUS = 1;
	final static int EVENT_TEXT_SHADOW_DX = 2;
	final static int EVENT_TEXT_SHADOW_DY = 3;
	final static int EVENT_TEXT_SHADOW_COLOR = 4;
	final static int EVENT_BACK_COLOR = 21;
	final static int EVENT_ALPHA = 16;
	final static int EVENT_LT = 17;
	final static int EVENT_LB = 18;
	final static int EVENT_RT = 19;
	final static int EVENT_RB = 20;
	final static int EVENT_BORDER_STROKE_WIDTH = 22;
	final static int EVENT_BORDER_STROKE_COLOR = 23;
	final static int EVENT_PADDING_LEFT = 12;
	final static int EVENT_PADDING_RIGHT = 13;
	final static int EVENT_PADDING_BOTTOM = 14;
	final static int EVENT_PADDING_TOP = 15;
	final static int EVENT_LETTER_SPACING = 5;
	final static int EVENT_LINE_HEIGHT = 6;
	final static int EVENT_GRAVITY = 24;
	final static int EVENT_ANIM_TYPE = 25;
	final static int EVENT_SLIDE = 26;
	final static int EVENT_FLOAT_ALPHA = 27;
	final static int EVENT_WIDTH = 28;
	final static int EVENT_HEIGHT = 29;
	/**
	 * Fixed at construction; it selects the branch in both run and accept.
	 */
	public final int type;
	public final LyricActivity activity;

	public LyricListener(LyricActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}

	/**
	 * Every type takes the default branch, so run refreshes without changing lyric.
	 */
	@Override
	public void run() {
		switch (type) {
			default:
				activity.refreshFloat();
				break;
		}
	}

	@Override
	public void accept(Object o) {
		switch (type) {
			case EVENT_TEXT_SIZE:
				// intValue truncates toward zero: 12.7F stores 12. A value that is not a Float
				// throws ClassCastException.
				activity.lyric.ts = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			case EVENT_TEXT_SHADOW_RADIUS:
				activity.lyric.sr = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			case EVENT_TEXT_SHADOW_DX:
				activity.lyric.sx = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			case EVENT_TEXT_SHADOW_DY:
				activity.lyric.sy = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			case EVENT_TEXT_SHADOW_COLOR:
				// Color and radio events are cast to Integer and stored unchanged.
				activity.lyric.sc = ((Integer) o);
				activity.refreshFloat();
				break;
			case EVENT_LETTER_SPACING:
				activity.lyric.ls = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			case EVENT_LINE_HEIGHT:
				activity.lyric.lh = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			case EVENT_LINE_TOP:
				activity.lyric.lt = ((Integer) o);
				activity.refreshFloat();
				break;
			case EVENT_BIG_INDEX:
				activity.lyric.bi = ((Integer) o);
				activity.refreshFloat();
				break;
			case EVENT_TEXT_STROKE_WIDTH:
				activity.lyric.tsw = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			case EVENT_PADDING_LEFT:
				activity.lyric.lp = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			case EVENT_PADDING_RIGHT:
				activity.lyric.rp = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			case EVENT_PADDING_BOTTOM:
				activity.lyric.bp = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			case EVENT_PADDING_TOP:
				activity.lyric.tp = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			case EVENT_ALPHA:
				activity.lyric.ba = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			case EVENT_LT:
				activity.lyric.rlt = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			case EVENT_LB:
				activity.lyric.rlb = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			case EVENT_RT:
				activity.lyric.rrt = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			case EVENT_RB:
				activity.lyric.rrb = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			case EVENT_BORDER_STROKE_WIDTH:
				activity.lyric.bsw = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			case EVENT_GRAVITY:
				activity.lyric.g = (Integer) o;
				activity.refreshFloat();
				break;
			case EVENT_SLIDE: {
				// 切换滑动方向时将偏移重置为 0
				SetSeekBar offsetBar = activity.offsetBar;
				// progress is 0 minus min. offsetBar is bound from 0 in LyricActivity, so this
				// gives 0; a min of -50 would give 50.
				int progress = (int) (0.0F - offsetBar.min);
				offsetBar.seekBar.setProgress(progress);
				// The offset is reset before sg is assigned, so the following refreshFloat sees
				// both the new gravity and the cleared bar.
				offsetBar.updateValue(progress, true);
				activity.lyric.sg = (Integer) o;
				activity.refreshFloat();
				break;
			}
			case EVENT_FLOAT_ALPHA:
				activity.lyric.a = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			case EVENT_WIDTH:
				activity.lyric.w = ((Float) o).intValue();
				activity.refreshFloat();
				break;
			case EVENT_ANIM_TYPE:
				activity.lyric.at = ((Integer) o);
				// A non-zero type appends its name to the hint. 0 restores the plain hint set in
				// initParams.
				if (activity.lyric.at != 0) {
					activity.lyric.lrc = t_2.Q(R.string.float_lyric_hint) + AppUtils.getAnimTypeName((Integer) o);
				} else {
					activity.lyric.lrc = t_2.Q(R.string.float_lyric_hint);
				}
				activity.refreshFloat();
				break;
			// EVENT_HEIGHT shares the default branch, so any type code without its own case also
			// writes lyric.h and expects a Float.
			case EVENT_HEIGHT:
			default:
				activity.lyric.h = ((Float) o).intValue();
				activity.refreshFloat();
				break;
		}
	}
}
