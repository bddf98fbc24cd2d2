package app.action;

/**
 * Marker for the state a presenter (ItemAction) holds and hands to its view (ItemListener).
 */
public interface BaseModel {
}
