/*
 * Turns the data sources' raw-text Observables into typed callbacks. Subclasses implement
 * onSuccess and may override the three failure hooks. Parse failures and transport errors all end
 * in the parent's onError, which passes them to the supplied RxErrorHandler.
 */
package com.mh.movie.core.mvp.model.subscriber;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.model.entity.BaseResponse;

import java.io.IOException;
import java.lang.reflect.Type;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import timber.log.Timber;

/**
 * Subscriber for the server's raw JSON strings. The string is parsed with the given Type (normally
 * BaseResponse<T>); a success code hands the payload to onSuccess, any other code goes to
 * onCodeError(code) and then onFailure(msg). With a plain String type the raw text is the payload.
 * Transport errors go to onError; an IOException is also reported through onNetworkError.
 */
public abstract class ResponseSubscriber<T> extends ErrorHandleSubscriber<String> {

    /**
     * One Gson instance is shared by every subscriber instead of being built for each response.
     */
    private static final Gson GSON = new Gson();

    private final Type type;

    public ResponseSubscriber(RxErrorHandler rxErrorHandler, Type type) {
        super(rxErrorHandler);
        this.type = type;
    }

    public abstract void onSuccess(T data);

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(String json) {
        // This is an identity comparison, so only String.class itself skips parsing; a type such
        // as BaseResponse<String> is still parsed. On this path the unchecked cast requires T to
        // be String.
        if (type == String.class) {
            onSuccess((T) json);
            return;
        }
        BaseResponse<T> response;
        try {
            // The type must describe a BaseResponse; any other type produces a ClassCastException
            // at this assignment rather than a JsonParseException. Malformed text throws
            // JsonSyntaxException, a subclass of JsonParseException, so it is caught below.
            response = GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            onError(e);
            return;
        }
        // Gson returns null for empty input, so a blank body is reported as an error instead of
        // reaching onSuccess.
        if (response == null) {
            onError(new JsonParseException("empty response"));
        } else if (response.isSuccess()) {
            onSuccess(response.getData());
        } else {
            // Both hooks always run, code first and then message; overriding onCodeError alone
            // does not suppress the toast shown by onFailure.
            onCodeError(response.getCode());
            onFailure(response.getMsg());
        }
    }

    /** A response whose code is not the success code; code is the server's code string. */
    public void onCodeError(String code) {
        Timber.w("response code %s", code);
    }

    /** The server's message of a failed response: logged and shown to the user in a toast. */
    public void onFailure(String message) {
        Timber.w("request failed: %s", message);
        Application app = AppManager.getAppManager().getApplication();
        if (app != null && message != null && !message.isEmpty()) {
            // The toast is posted to the main looper because onNext may run on a worker thread. A
            // null or empty message, or no application, means no toast is shown.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, message, Toast.LENGTH_SHORT).show());
        }
    }

    /** The request could not reach the server. */
    public void onNetworkError(String message) {
        Timber.w("network error: %s", message);
    }

    @Override
    public void onError(Throwable t) {
        // Socket, timeout and unknown-host failures are IOException subclasses, so they reach
        // onNetworkError. The parent's onError still runs afterwards for every error, these
        // included.
        if (t instanceof IOException) {
            onNetworkError(t.getMessage());
        }
        super.onError(t);
    }
}
