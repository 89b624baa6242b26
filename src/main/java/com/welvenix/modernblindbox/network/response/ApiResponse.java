/*
 * Holds the text of a backend reply; a null message is stored as an empty string, so both getters
 * never return null.
 */
package com.welvenix.modernblindbox.network.response;

/**
 * 后台应答的提示文字
 */
public class ApiResponse {
    private final String message;

    public ApiResponse(String message) {
        this.message = message == null ? "" : message;
    }

    public String getErrorMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
