/* Stand-in for the Getui push SDK (com.igexin.sdk, not served here): the members the app calls. It keeps the
 * alias this device is known by and logs through the app's logger; messages reach the app's GTIntentService
 * as intents (see GTIntentService), since the vendor's cloud connection is not here. */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private IUserLoggerInterface logger;
    private boolean initialized;
    private String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        initialized = true;
        log("initialize " + context.getPackageName());
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    public boolean bindAlias(Context context, String alias) {
        if (!initialized || alias == null || alias.isEmpty()) return false;
        this.alias = alias;
        log("bindAlias " + alias);
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias == null || !alias.equals(this.alias)) return false;
        this.alias = null;
        log("unBindAlias " + alias);
        return true;
    }

    private void log(String message) {
        if (logger != null) logger.log(message);
    }
}
