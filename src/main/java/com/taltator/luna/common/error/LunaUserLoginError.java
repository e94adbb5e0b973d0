package com.taltator.luna.common.error;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Field errors of a sign-in or sign-up form, either found by the form's own checks or read from
 * the server's error body: {"errors":{"fields":{"username":{"messages":["..."]}, ...}}}.
 * Every level starts out empty, so fields the body leaves out read as having no messages.
 */
public class LunaUserLoginError {

    private Errors errors = new Errors();

    public Errors getErrors() {
        return errors;
    }

    public static class Errors {
        private Fields fields = new Fields();

        public Fields getFields() {
            return fields;
        }
    }

    public static class Fields {
        private Attribute username = new Attribute();
        private Attribute email = new Attribute();
        private Attribute password = new Attribute();
        @SerializedName("password_confirmation")
        private Attribute passwordConfirmation = new Attribute();
        private Attribute nationality = new Attribute();

        public Attribute getUsername() {
            return username;
        }

        public Attribute getEmail() {
            return email;
        }

        public Attribute getPassword() {
            return password;
        }

        public Attribute getPasswordConfirmation() {
            return passwordConfirmation;
        }

        public Attribute getNationality() {
            return nationality;
        }
    }

    public static class Attribute {
        private List<String> messages = new ArrayList<>();

        public List<String> getMessages() {
            return messages;
        }
    }
}
