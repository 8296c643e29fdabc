// Stand-in for OneSignal push notifications (com.onesignal.OneSignal): not served here; the init
// builder accepts its settings and init registers nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {

        /**
         * The display option is ignored in this stub, while the real OneSignal builder keeps it
         * for init to apply.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
        }
    }
}
