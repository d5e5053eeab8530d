/*
 * Turns each RxJava result into one of two callbacks: a successful BaseBean goes to onSuccess,
 * while a failed one or a transport error becomes onFailure with a string code and message. Two
 * error codes call MyApplication.gotoLogin instead, one further code calls the onRelogin hook, and
 * connection failures also show a toast.
 */
package com.kk.starclasspad.build;

import android.widget.Toast;

import com.kk.framework.model.BaseBean;
import com.kk.starclasspad.MyApplication;
import com.kk.starclasspad.R;

import java.net.ConnectException;

import retrofit2.HttpException;

public abstract class ApiSubscriber<T extends BaseBean> extends io.reactivex.observers.DisposableObserver {

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(String code, String message);

    /**
     * Empty by default; subclasses override it to react to the relogin code, and onFailure is not
     * called for that code.
     */
    public void onRelogin(){

    }

    @Override
    public void onNext(Object t) {
        handleResult((T) t);
    }

    private void handleResult(T t) {
        if (t.isSuccess()) {
            onSuccess(t);
        } else {
            if (t.getError().getCode() != null && "10012".equals(t.getError().getCode())
            || (t.getError().getCode() != null && "10013".equals(t.getError().getCode()))) {
                MyApplication.gotoLogin();
             } else {
                if (t.getError().getCode() != null && "xxxxxxx".equals(t.getError().getCode())) {
                    onRelogin();
                } else{
                    onFailure(t.getError().getCode(), t.getError().getMessage());
                }
            }


        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            onFailure(String.valueOf(httpException.code()), httpException.message());
        } else if (e instanceof ConnectException) {
            Toast.makeText(MyApplication.getInstance(), R.string.connect_exception, Toast.LENGTH_LONG).show();
            // Connection failures report code -1000 and other non-HTTP errors report -1, so
            // callers can tell them apart from HTTP status codes.
            onFailure("-1000", e.getMessage());
        } else {
            onFailure("-1", e.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }
}
