// Stand-in for the Tune SDK's ITune (the maker's Maven repository is not reachable here).
package com.tune;

public interface ITune {
    void measureEvent(TuneEvent event);

    void setListener(ITuneListener listener);
}
