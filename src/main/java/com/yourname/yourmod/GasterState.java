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
        GASTER_PLAYER = id;
        Stats.setRole(id, "gaster");
    }

    public static void clearGaster() {
        GASTER_PLAYER = null;
    }
}
