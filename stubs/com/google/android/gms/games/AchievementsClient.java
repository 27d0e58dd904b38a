// Stand-in for Play Games' AchievementsClient (Google's Maven repository is not reachable here).
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The games server's achievements of one player: those revealed or unlocked so far.
 */
public class AchievementsClient {

    private static final Map<String, Map<String, Integer>> players = new HashMap<>();

    private final String player;

    AchievementsClient(String player) {
        this.player = player;
    }

    public void reveal(String id) {
        synchronized (players) {
            achievements().putIfAbsent(id, Achievement.STATE_REVEALED);
        }
        Log.i("AchievementsClient", "reveal " + id + " for " + player);
    }

    public void unlock(String id) {
        synchronized (players) {
            achievements().put(id, Achievement.STATE_UNLOCKED);
        }
        Log.i("AchievementsClient", "unlock " + id + " for " + player);
    }

    public Task<Intent> getAchievementsIntent() {
        TaskCompletionSource<Intent> source = new TaskCompletionSource<>();
        source.setResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
        return source.getTask();
    }

    /**
     * forceReload is ignored here, where the library uses it to bypass its cache; only ids
     * revealed or unlocked through this stub are listed, while the library lists every achievement
     * of the game, hidden ones included.
     */
    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        List<Achievement> list = new ArrayList<>();
        synchronized (players) {
            for (Map.Entry<String, Integer> entry : achievements().entrySet()) {
                final String id = entry.getKey();
                final int state = entry.getValue();
                list.add(new Achievement() {
                    public String getAchievementId() {
                        return id;
                    }

                    public int getState() {
                        return state;
                    }
                });
            }
        }
        TaskCompletionSource<AnnotatedData<AchievementBuffer>> source = new TaskCompletionSource<>();
        source.setResult(new AnnotatedData<>(new AchievementBuffer(list)));
        return source.getTask();
    }

    private Map<String, Integer> achievements() {
        return players.computeIfAbsent(player, key -> new LinkedHashMap<>());
    }
}
