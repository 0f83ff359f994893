/*
 * Registers a "him" command that forces the calling player into Gaster mode through GasterState.
 * It then resets that player's Gaster resources: stamina to the full 666, and physicality and void
 * to 0.
 */
package com.yourname.yourmod;

import com.mojang.brigadier.CommandDispatcher;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HimCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        dispatcher.register(
                Commands.m_82127_("him")
                        .requires(source -> source.m_6761_(2))
                        .executes(context -> {

                            ServerPlayer player = context.getSource().m_230896_();
                            // When the source yields no player, the command returns 0 and changes
                            // nothing.
                            if (player == null) return 0;

                            UUID id = player.m_20148_();

                            GasterState.setGaster(id);

                            GasterStats.setStamina(
                                    id,
                                    GasterStats.MAX_STAMINA
                            );

                            // These setters overwrite any earlier values, so running the command
                            // again always restores the same starting state.
                            GasterStats.setPhysicality(id, 0);
                            GasterStats.setVoid(id, 0);

                            player.m_5661_(
                                    Component.m_237113_("§5[HIM ACTIVATED] Gaster mode forced"),
                                    false
                            );

                            // Returning 1 reports one successful execution.
                            return 1;
                        })
        );
    }
}
