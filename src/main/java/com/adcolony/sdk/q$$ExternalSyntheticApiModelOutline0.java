/*
 * Static helpers that each construct one Android platform object from their arguments and return
 * it: a job trigger URI, media capabilities or audio focus builders, a crypto pattern, playback
 * params, or a web message. One helper instead forwards a foreground-start call to a service. They
 * share no state and need no call order.
 */
package com.adcolony.sdk;

import android.app.Notification;
import android.app.job.JobInfo;
import android.media.ApplicationMediaCapabilities;
import android.media.AudioFocusRequest;
import android.media.MediaCodec;
import android.media.PlaybackParams;
import android.net.Uri;
import android.webkit.WebMessage;

import androidx.work.impl.foreground.SystemForegroundService;

public final /* synthetic */ class q$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ JobInfo.TriggerContentUri m(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

    public static /* synthetic */ ApplicationMediaCapabilities.Builder m() {
        return new ApplicationMediaCapabilities.Builder();
    }

    public static /* synthetic */ AudioFocusRequest.Builder m(int i) {
        return new AudioFocusRequest.Builder(i);
    }

    /**
     * The new builder starts from the given request's settings, so edits on it produce a separate
     * request.
     */
    public static /* synthetic */ AudioFocusRequest.Builder m(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    /**
     * The first int is the count of encrypted blocks and the second the count of skipped blocks,
     * in that order.
     */
    public static /* synthetic */ MediaCodec.CryptoInfo.Pattern m(int i, int i2) {
        return new MediaCodec.CryptoInfo.Pattern(i, i2);
    }

    public static /* synthetic */ PlaybackParams m_3() {
        return new PlaybackParams();
    }

    public static /* synthetic */ WebMessage m(String str) {
        return new WebMessage(str);
    }

    public static /* synthetic */ void m_4() {
    }

    /**
     * The final int is passed as the foreground service type, after the notification id and
     * notification.
     */
    public static /* synthetic */ void m(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        systemForegroundService.startForeground(i, notification, i2);
    }

    public static /* synthetic */ void m$1() {
    }

    public static /* synthetic */ void m$2() {
    }
}
