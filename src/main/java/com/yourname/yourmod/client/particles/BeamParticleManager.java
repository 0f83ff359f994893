package com.yourname.yourmod.client.particles;

import java.util.Random;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Gerenciador de partículas para o raio (beam). Cria partículas ao longo do raio.
 */
public class BeamParticleManager {

    private static final Random RANDOM = new Random();

    /**
     * Cria partículas ao longo da linha do raio. A dispersão pode ser ajustada
     * alterando stepSize e chance de partículas.
     *
     * @param level     mundo em que as partículas serão spawnadas
     * @param start     ponto inicial do raio
     * @param direction direção do raio (normalizada internamente)
     * @param length    comprimento total
     * @param stepSize  intervalo entre partículas
     */
    public static void spawnBeam(Level level, Vec3 start, Vec3 direction, double length, double stepSize) {
        if (direction == null || direction.m_82556_() < 1.0E-4D) return;
        direction = direction.m_82541_();
        for (double d = 0; d < length; d += stepSize) {
            Vec3 pos = start.m_82549_(direction.m_82490_(d));
            // Partícula principal em cada passo
            level.m_7106_(ParticleTypes.f_123810_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0, 0);
            // Partículas de energia azul
            if (RANDOM.nextFloat() < 0.6F) {
                level.m_7106_(new DustParticleOptions(new Vector3f(0.2F, 0.6F, 1.0F), 1.2F), pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0, 0);
            }
            // Algumas partículas subindo levemente para dar volume
            if (RANDOM.nextFloat() < 0.25F) {
                level.m_7106_(ParticleTypes.f_123809_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0.01, 0);
            }
            if (RANDOM.nextFloat() < 0.15F) {
                level.m_7106_(ParticleTypes.f_175830_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0, 0);
            }
        }
    }
}
