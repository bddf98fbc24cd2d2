/*
 * Base for an action on one model item: subclasses implement run and handleIntent, and
 * notifyListener passes the item to the listener's bindModel.
 */
package app.action;

import android.content.Intent;

public abstract class ItemAction {
	public final ItemListener listener;
	public final BaseModel item;

	public ItemAction(BaseModel item, ItemListener listener) {
		this.item = item;
		this.listener = listener;
	}

	public abstract void run();

	public void reset() {
	}

	public abstract void handleIntent(Intent data);

	public final void notifyListener() {
		listener.bindModel(this.item);
	}
}
