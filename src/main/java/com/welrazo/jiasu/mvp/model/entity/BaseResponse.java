/*
 * Generic response envelope read only through getters: a success flag, a typed result, and an
 * error message and code as strings.
 */
package com.welrazo.jiasu.mvp.model.entity;

/**
 * 接口统一返回结构
 */
public class BaseResponse<T> {
    private boolean success;
    private T result;
    private String errorMsg;
    /**
     * The error code is a String, so compare it as text.
     */
    private String errorCode;

    public boolean isSuccess() {
        return success;
    }

    public T getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
