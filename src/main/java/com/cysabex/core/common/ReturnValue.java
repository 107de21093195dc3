/*
 * Result wrapper with a success flag, message text and payload; success can only become true
 * through newSuccessInstance, so every other instance reports failure.
 */
package com.cysabex.core.common;

import java.io.Serializable;

/**
 * 接口返回值
 * success：是否成功  text：提示信息  data：返回数据
 */
public class ReturnValue<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean success;
    private String text;
    private T data;

    public static <T> ReturnValue<T> newSuccessInstance() {
        ReturnValue<T> returnValue = new ReturnValue<T>();
        returnValue.success = true;
        return returnValue;
    }

    /**
     * Leaves success at its default false; text and data stay null until set.
     */
    public static <T> ReturnValue<T> newErrorInstance() {
        return new ReturnValue<T>();
    }

    /**
     * Example: newErrorInstance("x") yields success false with text "x", which
     * FileServiceImpl.check rethrows as the MisException message.
     */
    public static <T> ReturnValue<T> newErrorInstance(String text) {
        ReturnValue<T> returnValue = newErrorInstance();
        returnValue.setText(text);
        return returnValue;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
