package event;

import com.selvatia.core.CoreManager;

/**
 * A quick-settings tile event. ruleId is the event type the rules are matched on: 731011 tile
 * added, 731012 tile clicked, 731013 tile removed. state is the tile state at the click, or
 * CoreManager.TILE_STATUS_UNKNOWN, which makes CoreManager toggle the state it remembers.
 */
public class TileEvent extends BaseEvent {
    public final int tileId;
    public final int state;
    public final int ruleId;

    public TileEvent(int tileId, int ruleId) {
        this(tileId, CoreManager.TILE_STATUS_UNKNOWN, ruleId);
    }

    public TileEvent(int tileId, int state, int ruleId) {
        this.tileId = tileId;
        this.state = state;
        this.ruleId = ruleId;
    }
}
