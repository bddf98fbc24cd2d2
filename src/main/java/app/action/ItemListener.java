package app.action;

/**
 * These are callbacks for selection changes of a single BaseModel item.
 */
public interface ItemListener {
	void onItemUnselected(BaseModel item);

	void onItemSelected(BaseModel item);
}
