// Stand-in for net.minecraft.client.renderer.entity.EntityRenderDispatcher (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.client.renderer.entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private final Quaternionf cameraOrientation = new Quaternionf();

    public void prepare(float cameraYRot, float cameraXRot) {
        cameraOrientation.rotationYXZ(-cameraYRot * ((float) Math.PI / 180F), cameraXRot * ((float) Math.PI / 180F), 0.0F);
    }

    public Quaternionf m_253208_() { return cameraOrientation; }
}
