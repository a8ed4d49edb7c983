/*
 * Stand-in for the YouTube Android Player API's YouTubeStandalonePlayer, which no package registry
 * serves. It holds only the member the app calls: createVideoIntent builds an Intent asking the
 * YouTube app to play the video. Starting it throws ActivityNotFoundException where no app takes it.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {

    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
            int timeMillis, boolean autoplay, boolean lightboxMode) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId))
                .setPackage("com.google.android.youtube")
                .putExtra("developer_key", developerKey)
                .putExtra("start_time_millis", timeMillis)
                .putExtra("autoplay", autoplay)
                .putExtra("lightbox_mode", lightboxMode)
                .putExtra("calling_package", activity.getPackageName());
    }
}
