/*
 * Wraps one ItemStack so code can read and write boolean flags in its tag, check an enchantment
 * level, compare its item and print a summary. The setters return the wrapper so calls can be
 * chained. Every change lands on the wrapped stack itself, so callers holding that stack see it at
 * once.
 */
package com.yourname.yourmod.core;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * Wrapper util para manipular NBT do ItemStack (flags, etc).
 */
public class ModItemStack {

  /**
   * Held by reference, so raw() returns the very stack that the setters modify.
   */
  private final ItemStack stack;

  public ModItemStack(ItemStack stack) {
    this.stack = stack;
  }

  public static ModItemStack of(ItemStack stack) {
    return new ModItemStack(stack);
  }

  public static ModItemStack of(Item item) {
    // Builds a fresh stack of the given item rather than wrapping an existing one.
    return new ModItemStack(new ItemStack(item));
  }

  public ItemStack raw() {
    return stack;
  }

  /*-------------------------------------------------
    Basic NBT helpers
   -------------------------------------------------*/

  public ItemStack copy() {
    return stack.m_41777_();
  }

  public CompoundTag tag() {
    return stack.m_41784_();
  }

  public boolean hasTag() {
    return stack.m_41782_();
  }

  /*-------------------------------------------------
    Boolean flags
   -------------------------------------------------*/

  public ModItemStack setBoolean(String key, boolean value) {
    // Writes through tag(), so a flag can be set on a stack that had no tag before.
    tag().m_128379_(key, value);
    return this;
  }

  public boolean getBoolean(String key) {
    // Short-circuits on hasTag(): a stack with no tag reads as false without tag() ever being
    // called, so reading a flag never touches the stack.
    return hasTag() && tag().m_128471_(key);
  }

  public boolean hasKey(String key) {
    // Uses the same guard as getBoolean, so a stack with no tag reports every key as absent.
    return hasTag() && tag().m_128441_(key);
  }

  /*-------------------------------------------------
    Specific common flags
   -------------------------------------------------*/

  public ModItemStack setRefined(boolean value) {
    // Flags are stored under the literal keys "refined" and "exp_chunk", and other code must use
    // exactly these strings to see them.
    return setBoolean("refined", value);
  }

  public boolean isRefined() {
    return getBoolean("refined");
  }

  public ModItemStack setExpChunk(boolean value) {
    return setBoolean("exp_chunk", value);
  }

  public boolean isExpChunk() {
    return getBoolean("exp_chunk");
  }

  /*-------------------------------------------------
    Enchant helpers (vanilla)
   -------------------------------------------------*/

  public boolean hasMending() {
    // A level of 1 or more counts as present; 0 means absent.
    return EnchantmentHelper.m_44843_(Enchantments.f_44962_, stack) > 0;
  }

  /*-------------------------------------------------
    Item checks
   -------------------------------------------------*/

  public boolean is(Item item) {
    return stack.m_150930_(item);
  }

  public boolean isEmpty() {
    return stack.m_41619_();
  }

  /*-------------------------------------------------
    Debug
   -------------------------------------------------*/

  public String debug() {
    // Each part is read from the wrapped stack when the method is called, so the text reflects the
    // stack's current state.
    return "ModItemStack{" +
      "item=" + stack.m_41720_() +
      ", count=" + stack.m_41613_() +
      ", tag=" + stack.m_41783_() +
      '}';
  }
}
