package presenter;

import app.listener.RegisterContract;
import app.listener.RegisterFormState;

/**
 * Presenter of the register screen. It holds the screen (view) and the form the watchers fill in
 * (form); RegisterClickListener reads both when the user registers, and ScreenCallbackDispatcher
 * kind 22 stores the registered account and closes the screen.
 */
public final class RegisterPresenter {

    public final RegisterContract view;
    public final RegisterFormState form = new RegisterFormState();

    public RegisterPresenter(RegisterContract view) {
        this.view = view;
    }
}
