package event;

/**
 * Common type of everything posted to CoreManager.postEvent; runPostEvent tells the kinds apart
 * with instanceof.
 */
public abstract class BaseEvent {
}
