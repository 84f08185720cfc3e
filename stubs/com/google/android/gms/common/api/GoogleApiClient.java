// Google sign-in stand-in: the client; connect makes it connected at
// once and calls onConnected, disconnect ends that.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private ConnectionCallbacks connectionCallbacks;
    private Object apiOptions;
    private boolean connected;

    public Object getApiOptions() { return apiOptions; }
    public boolean isConnected() { return connected; }
    public void disconnect() { connected = false; }

    /**
     * Unlike the real client, which connects asynchronously, this stub calls onConnected(null)
     * before connect returns.
     */
    public void connect() {
        connected = true;
        connectionCallbacks.onConnected(null);
    }

    public static class Builder {
        private final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context) { }
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) { client.connectionCallbacks = callbacks; return this; }
        /**
         * The listener is dropped here, so onConnectionFailed is never called.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) { return this; }
        public <O> Builder addApi(Api<O> api, O options) { client.apiOptions = options; return this; }
        public GoogleApiClient build() { return client; }
    }
}
