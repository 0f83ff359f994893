// Stand-in for net.minecraft.world.entity.ai.navigation.PathNavigation (Minecraft 1.20.1): a mob's path-following switch.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    private boolean stopped;

    public void m_26573_() { stopped = true; }
    public void m_26569_() { stopped = false; }
    public boolean isStopped() { return stopped; }
}
