// Stand-in for net.minecraft.world.entity.player.Player (Minecraft 1.20.1): experience, inventory, food, cooldowns and messages.
package net.minecraft.world.entity.player;

import host.Out;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public int f_36078_;
    public int f_36079_;
    public float experienceProgress;
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final String name;
    public final List<String> messages = new ArrayList<>();

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    protected String side() { return "server"; }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }
    @Override
    public ItemStack m_21205_() { return inventory.getSelected(); }
    public Inventory m_150109_() { return inventory; }
    public FoodData m_36324_() { return foodData; }
    public ItemCooldowns m_36335_() { return cooldowns; }

    public void m_6756_(int points) {
        experienceProgress += (float) points / xpNeeded();
        f_36079_ = Math.max(0, f_36079_ + points);
        while (experienceProgress < 0 && f_36078_ > 0) {
            f_36078_--;
            experienceProgress = 1 + experienceProgress;
        }
        if (experienceProgress < 0) experienceProgress = 0;
        while (experienceProgress >= 1) {
            experienceProgress = (experienceProgress - 1) * xpNeeded();
            f_36078_++;
            experienceProgress /= xpNeeded();
        }
    }

    private int xpNeeded() {
        return f_36078_ >= 30 ? 112 + (f_36078_ - 30) * 9 : f_36078_ >= 15 ? 37 + (f_36078_ - 15) * 5 : 7 + f_36078_ * 2;
    }

    /**
     * Records and prints the line instead of sending Minecraft's chat packet to the client.
     */
    public void m_5661_(Component text, boolean actionBar) {
        String line = (actionBar ? "[actionbar " : "[chat ") + side() + "] " + name + " sees: " + text.getString();
        messages.add(line);
        Out.line(line);
    }
    public void m_213846_(Component text) { m_5661_(text, false); }
    /**
     * Only prints a line; nothing is played to nearby players as in Minecraft.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        Out.line("[sound " + side() + "] " + name + " hears " + sound + " at " + m_20183_());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
    }
}
