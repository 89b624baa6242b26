package com.welvenix.modernblindbox.network.api;

import java.util.HashMap;
import java.util.Map;

/**
 * 后台接口的调用描述，由 HttpRequestHelper 发出
 */
public class ApiClient {
    private static final ApiClient SERVICE = new ApiClient();

    public static ApiClient getApiService() {
        return SERVICE;
    }

    /**
     * @param prefix the first segment of the path, "app"
     */
    public ApiCall deleteAddress(String token, String prefix, String addressId) {
        Map<String, String> params = new HashMap<>();
        params.put("addressId", addressId);
        return new ApiCall(prefix + "/center/delete/address", token, params);
    }
}
