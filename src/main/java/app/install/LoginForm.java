/*
 * Login input state; mode starts at 1, visibility false.
 */
package app.install;

public final class LoginForm {
    public int mode = 1;
    public String phone;
    public String code;
    public String account;
    public String password;
    public boolean passwordVisible;
}
