// Facebook SDK stand-in: a link to share, kept as the share screen's extras.
package com.facebook.share.model;

import android.net.Uri;
import android.os.Bundle;

public class ShareLinkContent {
    public final Bundle extras = new Bundle();

    public static class Builder {
        private final ShareLinkContent content = new ShareLinkContent();

        /**
         * A null Uri is stored as the text "null"; the SDK keeps null.
         */
        public Builder setContentUrl(Uri contentUrl) { content.extras.putString("link", String.valueOf(contentUrl)); return this; }
        public Builder setContentTitle(String contentTitle) { content.extras.putString("title", contentTitle); return this; }
        public Builder setContentDescription(String contentDescription) { content.extras.putString("description", contentDescription); return this; }
        public ShareLinkContent build() { return content; }
    }
}
