// Stand-in for the YouTube Android Player API's player view. No video service is reached here:
// initialize answers on the main looper with a player that shows the id it cues as text. Only a
// test's call to setFailure makes it fail with that reason.
package com.google.android.youtube.player;

import android.content.Context;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    private static YouTubeInitializationResult failure;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public static void setFailure(YouTubeInitializationResult failure) {
        YouTubePlayerView.failure = failure;
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        final YouTubeInitializationResult result = failure;
        post(() -> {
            if (result == null) {
                listener.onInitializationSuccess(this, this::setText, false);
            } else {
                listener.onInitializationFailure(this, result);
            }
        });
    }
}
