package com.lorvono.ttwg.bean.response;

import java.io.Serializable;

/**
 * dictValue is a URL template with {id} and {uid} placeholders.
 */
public class ShareUrl implements Serializable {

    private String dictValue;

    public String getDictValue() {
        return dictValue;
    }
}
