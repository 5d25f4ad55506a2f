/*
 * Stand-in for the old Twitter Kit tweet composer (com.twitter.sdk.android:tweet-composer, not served by a registry):
 * the builder's intent opens ComposerActivity, which posts the tweet to the stand-in server.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;

public class TweetComposer {
    public static class Builder {
        private final Context context;
        private String text = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        /**
         * Twitter Kit's opens the Twitter app, else a web intent, not this.
         */
        public Intent createIntent() {
            return new Intent(context, ComposerActivity.class).putExtra(ComposerActivity.EXTRA_TEXT, text);
        }
    }
}
