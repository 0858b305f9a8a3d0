// Stand-in for Firebase's com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings (fetch settings;
// with no server to fetch from, the stand-in keeps none of them).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
