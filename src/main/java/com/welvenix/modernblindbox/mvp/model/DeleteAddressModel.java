/*
 * Request body with one public addressId field, "" until set.
 */
package com.welvenix.modernblindbox.mvp.model;

public class DeleteAddressModel extends BaseModel {
    public String addressId = "";
}
