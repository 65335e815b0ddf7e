/*
 * RequestTask base with no-op onSuccess and onFail, so subclasses override only the outcome they
 * need.
 */
package com.talrirex.tatajia.concurrent;

import com.talrirex.tatajia.model.ResponseBean;

public abstract class EmptyResponseCallback<T> extends RequestTask<T> {

    @Override
    public void onSuccess(ResponseBean<T> response) {

    }

    @Override
    public void onFail(ResponseBean<T> response) {

    }
}
