// Stand-in for Play Core's ReviewInfo (Google's Maven repository is not reachable here).
package com.google.android.play.core.review;

/**
 * The permission to show one review flow.
 */
public final class ReviewInfo {

    ReviewInfo() {
    }
}
