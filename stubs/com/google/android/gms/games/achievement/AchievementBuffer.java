// Stand-in for Play Games' AchievementBuffer (Google's Maven repository is not reachable here).
package com.google.android.gms.games.achievement;

import java.util.Iterator;
import java.util.List;

/**
 * Wraps a list of achievements; release empties that same list.
 */
public class AchievementBuffer implements Iterable<Achievement> {

    private final List<Achievement> achievements;

    public AchievementBuffer(List<Achievement> achievements) {
        this.achievements = achievements;
    }

    public int getCount() {
        return achievements.size();
    }

    public void release() {
        achievements.clear();
    }

    @Override
    public Iterator<Achievement> iterator() {
        return achievements.iterator();
    }
}
