// Stand-in for net.minecraftforge.eventbus.api.Event (Minecraft 1.20.1 / Forge 47 / Brigadier): only what yourmod calls.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() { return canceled; }
    /**
     * Any event can be canceled in this stub; Forge throws UnsupportedOperationException for
     * events not marked cancelable.
     */
    public void setCanceled(boolean cancel) { canceled = cancel; }
}
