/* Stand-in for the Getui push SDK (com.igexin.sdk, not served here): the logger the app hands to PushManager. */
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String message);
}
