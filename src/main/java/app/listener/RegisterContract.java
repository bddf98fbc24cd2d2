package app.listener;

/**
 * View side of the register screen, as held by the register presenter. Callers cast it to
 * RegisterActivity.
 */
public interface RegisterContract {
}
