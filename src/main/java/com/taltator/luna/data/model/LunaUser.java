package com.taltator.luna.data.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A user as entered in the sign-in form (username, password) or the sign-up form (all fields).
 */
public class LunaUser {

    private String username;
    private String password;
    private String passwordConfirmation;
    private String email;
    private String nationality;

    public LunaUser(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public LunaUser(String username, String password, String passwordConfirmation, String email,
                    String nationality) {
        this(username, password);
        this.passwordConfirmation = passwordConfirmation;
        this.email = email;
        this.nationality = nationality;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordConfirmation() {
        return passwordConfirmation;
    }

    public String getEmail() {
        return email;
    }

    public String getNationality() {
        return nationality;
    }

    /**
     * The sign-up fields under the server's names, as carried in the signed "user" claim.
     */
    public Map<String, Object> toFormMap() {
        Map<String, Object> form = new HashMap<>();
        form.put("username", username);
        form.put("email", email);
        form.put("password", password);
        form.put("password_confirmation", passwordConfirmation);
        form.put("nationality", nationality);
        return form;
    }
}
