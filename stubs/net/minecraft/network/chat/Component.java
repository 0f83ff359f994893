// Stand-in for net.minecraft.network.chat.Component (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.network.chat;

public record Component(String getString) {
    public static Component m_237113_(String text) { return new Component(text); }

    @Override
    public String toString() { return getString; }
}
