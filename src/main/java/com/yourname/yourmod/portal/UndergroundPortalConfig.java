/*
 * Holds portal settings as static fields: two fixed limits and a mutable cooldown flag.
 */
package com.yourname.yourmod.portal;

public class UndergroundPortalConfig {

    public static final int MAX_RADIUS = 25;
    public static final int MIN_LAPIS = 5;

    public static boolean COOLDOWN = false;

}
