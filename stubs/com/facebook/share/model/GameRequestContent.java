// Facebook SDK stand-in: a game request, kept as the request screen's extras.
package com.facebook.share.model;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class GameRequestContent {
    public final Bundle extras = new Bundle();

    public static class Builder {
        private final GameRequestContent content = new GameRequestContent();

        public Builder setMessage(String message) { content.extras.putString("message", message); return this; }
        public Builder setTitle(String title) { content.extras.putString("title", title); return this; }
        /**
         * A null list throws NullPointerException here; the SDK's builder just stores it.
         */
        public Builder setRecipients(List<String> recipients) { content.extras.putStringArrayList("to", new ArrayList<>(recipients)); return this; }
        public GameRequestContent build() { return content; }
    }
}
