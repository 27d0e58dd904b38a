// Stand-in for the Pollfish SDK's PollfishOpenedListener (the maker's Maven repository is not reachable here).
package com.pollfish.callback;

public interface PollfishOpenedListener {
    void onPollfishOpened();
}
