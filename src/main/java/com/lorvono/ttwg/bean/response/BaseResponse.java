package com.lorvono.ttwg.bean.response;

import java.io.Serializable;

/**
 * Status fields every server reply carries. isSuccess false comes with an errorCode and a message
 * saying why.
 */
public class BaseResponse implements Serializable {

    protected boolean isSuccess;

    protected int errorCode;

    protected String message;

    public boolean isSuccess() {
        return isSuccess;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
