/*
 * Makes SimpleTask's three callbacks final and forwards each one to a hook prefixed with my.
 * Subclasses must implement myDoInBackground and may override the empty pre and post hooks, while
 * the parent's own pre and post work still runs first.
 */
package com.hzy.android.lxj.toolkit.async;

import com.litesuits.android.async.SimpleTask;

public abstract class BaseSimpleTask<T> extends SimpleTask<T> {
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        myOnPreExecute();
    }

    @Override
    protected final T doInBackground(Object... params) {
        return myDoInBackground(params);
    }

    @Override
    protected final void onPostExecute(T t) {
        super.onPostExecute(t);
        myOnPostExecute(t);
    }

    protected abstract T myDoInBackground(Object... params);

    protected void myOnPreExecute() {
    }

    protected void myOnPostExecute(T t) {
    }
}
