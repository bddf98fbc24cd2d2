package notification;

/**
 * The service CoreManager hands accessibility work to (AccessService): set through
 * CoreManager.setTriggerListener.
 */
public interface TriggerListener {
}
