/*
 * Event type names used as the event code when native functions send status events back to the
 * runtime.
 */
package com.oblelin.playcusextension;

public class OblelinEvent {
    public static String ON_DATA = "onData";
    public static String ON_EMAIL = "onEmail";
    public static String ON_PLAY_ID = "onPlayId";
    public static String ON_DEVICE_ID = "onDeviceId";
    public static String ON_ADVERTISING_ID = "onAdvertisingId";

}
