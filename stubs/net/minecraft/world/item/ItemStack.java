// Stand-in for net.minecraft.world.item.ItemStack (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public int m_41613_() { return count; }
    public boolean m_41619_() { return item == Items.AIR || count <= 0; }
    public void m_41774_(int n) { count -= n; }
    /**
     * Copies even an empty stack; Minecraft's copy returns the shared EMPTY.
     */
    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public boolean m_41782_() { return tag != null; }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    @Override
    public String toString() { return count + " " + item; }
}
