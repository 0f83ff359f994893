/*
 * Registers the mod's items through a Forge DeferredRegister under the "yourmod" namespace. The
 * one entry is a weapon whose hit handler adds a long-levelled MobEffects.f_19597_ effect to the
 * target. register(bus) has to be given the event bus so the queued entries are added, after which
 * SPOON_OF_JUSTICE resolves to the built item.
 */
package com.yourname.yourmod.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    /**
     * Declared above SPOON_OF_JUSTICE: static fields initialise in source order, so ITEMS must
     * exist before that entry calls ITEMS.register.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "yourmod");

    /**
     * Entries are built by their suppliers only when the bus fires registration, not at the moment
     * this is called.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }

   
    /**
     * The supplier builds an anonymous subclass of SpoonOfJustice, so the hit override belongs to
     * this registered item only.
     */
    public static final RegistryObject<Item> SPOON_OF_JUSTICE =
            ITEMS.register("spoon_of_justice", () -> new SpoonOfJustice(
                    new Item.Properties()
                            .m_41487_(1)
                            .m_41486_()
                    ) {
                @Override
                public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
                    // The effect is added only when f_46443_ of the target's m_9236_() is false;
                    // otherwise the target is left unchanged.
                    if (!target.m_9236_().f_46443_) {
                        // Apply a level 255 effect when hit
                        target.m_7292_(new MobEffectInstance(
                                MobEffects.f_19597_,
                                100, // 5 seconds
                                254, // level 255
                                false,
                                false,
                                true // not ambient, no particles, icon shown
                        ));
                    }
                    // The effect branch never changes the return value, which always comes from
                    // the superclass.
                    return super.m_7579_(stack, target, attacker);
                }
            });
}
