package com.yourname.yourmod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    // ID МОДА
    // all registry ids formed with prefix "yourmod:"
    public static final String MODID = "yourmod";

    // DeferredRegister для звуков
    // ForgeRegistries.SOUND_EVENTS = правильный реестр для SoundEvent
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);

    // Примечания:
    //  - имя, указанное при register, используется как ключ (например "megalovania" -> registry key "megalovania")
    //  - ResourceLocation внутри: new ResourceLocation(MODID, "megalovania") -> "yourmod:megalovania"
    public static final RegistryObject<SoundEvent> MEGALOVANIA =
            SOUNDS.register("megalovania",
                    () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "megalovania")));

    public static final RegistryObject<SoundEvent> BONESHOT =
            SOUNDS.register("boneshot",
                    () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "boneshot")));

    // gaster blaster
    public static final RegistryObject<SoundEvent> GASTER_BLASTER =
            SOUNDS.register("gaster_blaster",
                    () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "gaster_blaster")));

    // ===== Фазы =====
    // RegistryObject-ы: "sansphase1", "sansphase2", "sansphase3", "sansphase2intro",
    // которые создают ResourceLocation(MODID, "sansphase1") => "yourmod:sansphase1" и т.д.

    public static final RegistryObject<SoundEvent> SANS_PHASE1 =
            SOUNDS.register("sansphase1",
                    () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "sansphase1")));

    public static final RegistryObject<SoundEvent> SANS_PHASE2 =
            SOUNDS.register("sansphase2",
                    () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "sansphase2")));

    public static final RegistryObject<SoundEvent> SANS_PHASE3 =
            SOUNDS.register("sansphase3",
                    () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "sansphase3")));

    public static final RegistryObject<SoundEvent> SANS_PHASE2_INTRO =
            SOUNDS.register("sansphase2intro",
                    () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "sansphase2intro")));

    // тема/трек Bonetrousle
    public static final RegistryObject<SoundEvent> BONETROUSLE =
            SOUNDS.register("bonetrousle",
                    () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "bonetrousle")));

    // Подключает реестр звуков к шине событий мода
    public static void register(IEventBus bus) {

        SOUNDS.register(bus);
    }
}
