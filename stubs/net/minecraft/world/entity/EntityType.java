// Stand-in for net.minecraft.world.entity.EntityType (Minecraft 1.20.1): a factory and a box size per id.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static final Map<String, EntityType<?>> BY_ID = new LinkedHashMap<>();
    public static final EntityType<Mob> ZOMBIE = vanilla("zombie", Mob::new, 0.6f, 1.95f);
    public static final EntityType<Mob> PIG = vanilla("pig", Mob::new, 0.9f, 0.9f);
    public static final EntityType<Mob> SKELETON = vanilla("skeleton", Mob::new, 0.6f, 1.99f);
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = new EntityType<>(null, 0.6f, 1.8f, "minecraft:player");
    /**
     * Item, arrow and small fireball have a null factory, so creating them gives null here, where
     * Minecraft builds them.
     */
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM = new EntityType<>(null, 0.25f, 0.25f, "minecraft:item");
    public static final EntityType<net.minecraft.world.entity.projectile.Arrow> ARROW = new EntityType<>(null, 0.5f, 0.5f, "minecraft:arrow");
    public static final EntityType<net.minecraft.world.entity.projectile.SmallFireball> SMALL_FIREBALL = new EntityType<>(null, 0.3125f, 0.3125f, "minecraft:small_fireball");

    private final EntityFactory<T> factory;
    public final float width, height;
    private final String id;

    private EntityType(EntityFactory<T> factory, float width, float height, String id) {
        this.factory = factory; this.width = width; this.height = height; this.id = id;
        BY_ID.put(id, this);
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> factory, float w, float h) {
        return new EntityType<>(factory, w, h, "minecraft:" + name);
    }

    public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }

    @Override
    public String toString() { return id; }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f, height = 1.8f;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> m_20699_(float w, float h) { width = w; height = h; return this; }
        /**
         * Tracking range is ignored, as are the update interval below and the category above.
         */
        public Builder<T> m_20702_(int range) { return this; }
        public Builder<T> m_20717_(int interval) { return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, width, height, id); }
    }
}
