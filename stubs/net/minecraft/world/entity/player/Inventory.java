// Stand-in for net.minecraft.world.entity.player.Inventory (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>();
    public int selected;

    public Inventory() { for (int i = 0; i < 36; i++) f_35974_.add(ItemStack.f_41583_); }

    public ItemStack getSelected() { return f_35974_.get(selected); }
    public boolean add(ItemStack stack) {
        for (int i = 0; i < f_35974_.size(); i++) {
            // Never merges into existing stacks, unlike Minecraft's Inventory.add.
            if (f_35974_.get(i).m_41619_()) { f_35974_.set(i, stack); return true; }
        }
        return false;
    }
}
