// Stand-in for the Pollfish SDK's PollfishUserNotEligibleListener (the maker's Maven repository is not reachable here).
package com.pollfish.callback;

public interface PollfishUserNotEligibleListener {
    void onUserNotEligible();
}
