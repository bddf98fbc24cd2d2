/*
 * Holds the register form's entered text and the two password visibility flags.
 */
package app.listener;

public final class RegisterFormState {
    public String username;
    public String password;
    public String confirmPassword;

    public boolean confirmVisible;
    public boolean passwordVisible;
}
