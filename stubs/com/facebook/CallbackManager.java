// Facebook SDK stand-in: hands a screen's answer to the callback last registered for that kind of
// screen; a request code that is not its own is left alone.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() { return new Screens(); }
    }

    class Screens implements CallbackManager {
        final Map<Integer, FacebookScreen<?>.Answer> answers = new HashMap<>();

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            FacebookScreen<?>.Answer answer = answers.get(requestCode);
            if (answer != null) answer.handle(resultCode, data);
            return answer != null;
        }
    }
}
