package com.taltator.luna.common.error;

/**
 * A failed account request: the HTTP status (499 when no response came), a message and, when the
 * server's error body could be read, its field errors.
 */
public class LunaError {

    private final int statusCode;
    private String errorMessage;
    private final LunaUserLoginError loginError;

    public LunaError(int statusCode, String errorMessage) {
        this(statusCode, errorMessage, null);
    }

    public LunaError(int statusCode, String errorMessage, LunaUserLoginError loginError) {
        this.statusCode = statusCode;
        this.errorMessage = errorMessage;
        this.loginError = loginError;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Null when the error body was not a field error document.
     */
    public LunaUserLoginError getLoginError() {
        return loginError;
    }
}
