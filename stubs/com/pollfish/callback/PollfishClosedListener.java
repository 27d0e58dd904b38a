// Stand-in for the Pollfish SDK's PollfishClosedListener (the maker's Maven repository is not reachable here).
package com.pollfish.callback;

public interface PollfishClosedListener {
    void onPollfishClosed();
}
