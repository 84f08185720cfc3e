// Facebook SDK stand-in: a kind of screen, opened with
// startActivityForResult. Its answer: an "error" extra calls onError; RESULT_OK with data that the
// kind decodes calls onSuccess; anything else (cancelled, no data) calls onCancel.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public abstract class FacebookScreen<RESULT> {
    private final int requestCode;
    private final String action;

    protected FacebookScreen(int requestCode, String action) { this.requestCode = requestCode; this.action = action; }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        ((CallbackManager.Screens) callbackManager).answers.put(requestCode, new Answer(callback));
    }

    protected void open(Activity activity, Intent request) {
        activity.startActivityForResult(request.setAction(action), requestCode);
    }

    /** The result in an answer with RESULT_OK, or null when it carries none. */
    protected abstract RESULT decode(Intent data);

    protected FacebookException error(String message) { return new FacebookException(message); }

    class Answer {
        private final FacebookCallback<RESULT> callback;

        Answer(FacebookCallback<RESULT> callback) { this.callback = callback; }

        void handle(int resultCode, Intent data) {
            RESULT result = null;
            if (data != null && data.hasExtra("error")) {
                callback.onError(error(data.getStringExtra("error")));
            } else if (resultCode == Activity.RESULT_OK && data != null && (result = decode(data)) != null) {
                callback.onSuccess(result);
            } else {
                callback.onCancel();
            }
        }
    }
}
