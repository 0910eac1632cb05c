// Stand-in for PLDroid Player's AVOptions (no registry serves PLDroid): only the members this app calls.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/**
 * Player options by name. The stand-in player (android.media.MediaPlayer) has no use for these
 * tuning knobs, so they are only kept.
 */
public class AVOptions {
    private final Map<String, Integer> values = new HashMap<String, Integer>();

    public void setInteger(String key, int value) {
        values.put(key, value);
    }
}
