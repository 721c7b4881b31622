// Stand-in for the watch's BLE SDK (not served): connection-state codes that the state listener receives.
package com.yucheng.ycbtsdk;

public class Constants {
    public static class BLEState {
        public static final int Disconnect = 3;
        public static final int Connecting = 5;
        public static final int Connected = 6;
        public static final int ReadWriteOK = 10;
    }
}
