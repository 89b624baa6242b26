/*
 * Serializable base for the models; toJson turns any subclass into JSON with fastjson.
 */
package com.welvenix.modernblindbox.mvp.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class BaseModel implements Serializable {

    public String toJson()
    {
        return JSON.toJSONString(this);
    }
}
