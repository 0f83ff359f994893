/*
 * Keeps one stamina value per UUID in a concurrent map that setStamina writes and getStamina
 * reads.
 */
package com.yourname.yourmod;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ClientStats {

    private static final ConcurrentHashMap<UUID, Integer> STAMINA =
            new ConcurrentHashMap<>();

    public static void setStamina(
            UUID id,
            int value
    ) {

        STAMINA.put(id, value);

    }

    public static int getStamina(
            UUID id
    ) {

        // UUIDs never set read as 0.
        return STAMINA.getOrDefault(id, 0);

    }
}
