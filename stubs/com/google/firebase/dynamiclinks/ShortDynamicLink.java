// Stand-in for Firebase Dynamic Links' ShortDynamicLink (Google's Maven repository is not reachable here).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class ShortDynamicLink {

    private final Uri shortLink;

    ShortDynamicLink(Uri shortLink) {
        this.shortLink = shortLink;
    }

    public Uri getShortLink() {
        return shortLink;
    }

    public Uri getPreviewLink() {
        return Uri.parse(shortLink + "?d=1");
    }
}
