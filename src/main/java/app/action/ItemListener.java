/*
 * Receives a model item through two callbacks; ItemAction.notifyListener calls bindModel.
 */
package app.action;

public interface ItemListener {
	void bindModel(BaseModel item);

	void renderModel(BaseModel item);
}
