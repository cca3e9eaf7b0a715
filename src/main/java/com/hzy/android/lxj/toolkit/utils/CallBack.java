/*
 * Offers four no-op execute overloads; callers subclass and override only the one they invoke, as
 * FragmentUtil does with execute(T).
 */
package com.hzy.android.lxj.toolkit.utils;

public class CallBack<T> {
    /**
     * 回调方法
     */
    public void execute() {

    }

    /**
     * 回调方法
     */
    public void execute(int i) {

    }

    /**
     * 回调方法
     */
    public void execute(T result) {

    }

    /**
     * 回调方法
     *
     * @param result 返回参数
     */
    public void execute(T result, int position) {

    }
}
