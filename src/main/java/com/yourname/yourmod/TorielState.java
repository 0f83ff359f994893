package com.yourname.yourmod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Tracks whether each player is healing.
 */
public class TorielState {
    // Map player → true/false
    private static final Map<UUID, Boolean> HEALING = new HashMap<>();

    public static void setHealing(UUID id, boolean heal) {
        HEALING.put(id, heal);
    }

    public static boolean isHealing(UUID id) {
        return HEALING.getOrDefault(id, false);
    }

}
