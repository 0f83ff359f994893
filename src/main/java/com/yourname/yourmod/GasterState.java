/*
 * Holds at most one player id as the gaster and keeps Stats' role in step with it. setGaster
 * clears the previous holder first, then stores the new id and sets its role. clearGaster removes
 * the role only if that player still has it.
 */
package com.yourname.yourmod;

import java.util.UUID;

public class GasterState {

    private static UUID GASTER_PLAYER = null;

    public static UUID getGaster() {
        return GASTER_PLAYER;
    }

    public static boolean isGaster(UUID id) {
        return id != null && id.equals(GASTER_PLAYER);
    }

    public static void setGaster(UUID id) {
        clearGaster();
        GASTER_PLAYER = id;
        Stats.setRole(id, "gaster");
    }

    public static void clearGaster() {
        // the earlier Gaster gives the role up, if he still has it
        if (GASTER_PLAYER != null && Stats.hasRole(GASTER_PLAYER, "gaster")) Stats.clearRole(GASTER_PLAYER);
        GASTER_PLAYER = null;
    }
}
