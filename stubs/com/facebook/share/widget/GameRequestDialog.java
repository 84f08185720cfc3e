// Facebook SDK stand-in: the game request screen, carrying message,
// title and recipients ("to"); an answer with RESULT_OK names the "request" and the recipients it went "to".
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookScreen;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

public class GameRequestDialog extends FacebookScreen<GameRequestDialog.Result> {
    private final Activity activity;

    public GameRequestDialog(Activity activity) { super(0xface + 2, "com.facebook.GAME_REQUEST"); this.activity = activity; }
    public void show(GameRequestContent content) { open(activity, new Intent().putExtras(content.extras)); }

    @Override
    protected Result decode(Intent data) {
        ArrayList<String> recipients = data.getStringArrayListExtra("to");
        return new Result(data.getStringExtra("request"), recipients == null ? new ArrayList<String>() : recipients);
    }

    public static class Result {
        private final String requestId;
        private final List<String> recipients;

        public Result(String requestId, List<String> recipients) { this.requestId = requestId; this.recipients = recipients; }
        public String getRequestId() { return requestId; }
        public List<String> getRecipients() { return recipients; }
    }
}
