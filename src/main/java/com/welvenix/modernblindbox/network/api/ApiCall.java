package com.welvenix.modernblindbox.network.api;

import java.util.Map;

/**
 * One call not yet sent: its path, the user's token and the params.
 */
public class ApiCall {
    public final String path;
    public final String token;
    public final Map<String, String> params;

    public ApiCall(String path, String token, Map<String, String> params) {
        this.path = path;
        this.token = token;
        this.params = params;
    }
}
