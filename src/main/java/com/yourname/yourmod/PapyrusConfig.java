/*
 * Builds one Forge config spec whose four values sit under a papyrus section: a switch for the
 * random upward fall, its roll chance, and the levitation length and strength. The static block
 * fills a single builder through the Common constructor before calling build(), so COMMON holds
 * the value handles and COMMON_SPEC the finished spec behind them.
 */
package com.yourname.yourmod;

import net.minecraftforge.common.ForgeConfigSpec;

public class PapyrusConfig {

    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Common COMMON;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // Must run before build(), because definitions added to the builder afterwards would not
        // be part of COMMON_SPEC.
        COMMON = new Common(builder);
        COMMON_SPEC = builder.build();
    }

    public static class Common {

        public final ForgeConfigSpec.BooleanValue ENABLE_PAPYRUS_FALL_UP;
        public final ForgeConfigSpec.IntValue FALL_UP_CHANCE;
        public final ForgeConfigSpec.IntValue LEVITATION_SECONDS;
        public final ForgeConfigSpec.IntValue LEVITATION_AMPLIFIER;

        Common(ForgeConfigSpec.Builder builder) {
            builder.push("papyrus");

            ENABLE_PAPYRUS_FALL_UP = builder
                    .comment("Papyrus randomly falls up (levitation)")
                    .define("enablePapyrusFallUp", true);

            FALL_UP_CHANCE = builder
                    .comment("1 in N chance, rolled every second")
                    .defineInRange("fallUpChance", 200, 1, 100000);

            LEVITATION_SECONDS = builder
                    .defineInRange("levitationSeconds", 3, 0, 60);

            LEVITATION_AMPLIFIER = builder
                    .defineInRange("levitationAmplifier", 0, 0, 10);

            builder.pop();
        }
    }
}
