package app.install;

/**
 * View side of the login screen, as held by the login presenter (LoginState.view). Callers cast it
 * to LoginActivity.
 */
public interface LoginContract {
}
