// Stand-in for Minecraft's game window (Minecraft 1.20.1): a real GLFW window whose keys and mouse buttons reach the mod.
package host;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.glfw.Callbacks;
import org.lwjgl.glfw.GLFW;

public final class GameWindow {
    private static long handle;

    private GameWindow() {}

    public static synchronized long open() {
        if (handle != 0) return handle;
        try {
            if (!GLFW.glfwInit()) {
                System.out.println("[window] GLFW cannot start (no display): running without a window");
                return 0;
            }
        } catch (Throwable t) {
            System.out.println("[window] GLFW cannot start (" + t + "): running without a window");
            return 0;
        }
        GLFW.glfwDefaultWindowHints();
        // Minecraft gives its window an OpenGL context; this stub asks for none, so nothing can be
        // drawn into it.
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_TRUE);
        handle = GLFW.glfwCreateWindow(854, 480, "yourmod", 0, 0);
        if (handle == 0) {
            System.out.println("[window] GLFW could not create the window: running without a window");
            GLFW.glfwTerminate();
            return 0;
        }
        GLFW.glfwSetKeyCallback(handle, (window, key, scanCode, action, mods) -> {
            KeyMapping.set(key, action != GLFW.GLFW_RELEASE);
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, scanCode, action, mods));
        });
        GLFW.glfwSetMouseButtonCallback(handle, (window, button, action, mods) -> {
            if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, action, mods)) && action != GLFW.GLFW_RELEASE) return;
            KeyMapping.set(InputConstants.Type.MOUSE, button, action != GLFW.GLFW_RELEASE);
            MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(button, action, mods));
        });
        GLFW.glfwFocusWindow(handle);
        return handle;
    }

    public static void poll() {
        if (handle != 0) GLFW.glfwPollEvents();
    }

    public static synchronized void close() {
        if (handle == 0) return;
        Callbacks.glfwFreeCallbacks(handle);
        GLFW.glfwDestroyWindow(handle);
        GLFW.glfwTerminate();
        handle = 0;
    }
}
