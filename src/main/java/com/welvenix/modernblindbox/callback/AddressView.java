package com.welvenix.modernblindbox.callback;

public interface AddressView {
    /**
     * Receives a backend answer: its result code, its data as text, and the path (or the tag) of
     * the request.
     */
    void onResult(String code, String data, String path);
}
