package com.welvenix.modernblindbox.callback;

public interface AddressView {
    /**
     * Receives a chosen address with its latitude and longitude, all passed as strings.
     */
    void onResult(String address, String lat, String lng);
}
