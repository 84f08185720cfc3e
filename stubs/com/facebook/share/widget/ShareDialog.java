// Facebook SDK stand-in: the share screen, carrying the link,
// title and description; an answer with RESULT_OK is a post, with an optional "post_id".
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookScreen;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog extends FacebookScreen<Sharer.Result> {
    public ShareDialog(Activity activity) { super(0xface + 1, "com.facebook.SHARE"); }
    public static boolean canShow(Class<? extends ShareLinkContent> contentType) { return true; }

    public static void show(Activity activity, ShareLinkContent content) {
        new ShareDialog(activity).open(activity, new Intent().putExtras(content.extras));
    }

    @Override
    protected Sharer.Result decode(Intent data) { return new Sharer.Result(data.getStringExtra("post_id")); }
}
