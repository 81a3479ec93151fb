/*
 * Callback contract for NetManager: a listener gets either a success carrying the body or an error
 * carrying its message, both tagged with the request code the caller chose.
 */
package com.callerix.cloudclassroom_gxygwypx.util.net;

public class NetCallbacks {

    public interface NetListener {
        void onNetSuccess(NetSuccess netSuccess);

        void onNetError(NetError netError);

        /** Answers are dropped once this is false. */
        boolean isListening();
    }

    public static class NetSuccess {
        public int requestCode;
        public String response;
    }

    public static class NetError {
        public int requestCode;
        public String error;
    }
}
