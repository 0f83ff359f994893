// Stand-in host (Minecraft 1.20.1 / Forge 47): keeps yourmod's model layers and entity renderers, draws entities and the HUD.
package host;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;

public final class Renderers {
    private static final EntityRenderDispatcher DISPATCHER = new EntityRenderDispatcher();
    private static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new HashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();
    private static final Set<Entity> REPORTED = Collections.newSetFromMap(new WeakHashMap<>());

    private Renderers() {
    }

    public static void registerAll(IEventBus modBus) {
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        layers.forEach((layer, definition) -> LAYERS.put(layer, definition.get()));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(DISPATCHER, LAYERS);
        providers.forEach((type, provider) -> RENDERERS.put(type, provider.m_174009_(context)));
    }

    @SuppressWarnings("unchecked")
    public static int drawEntities(Iterable<Entity> entities, float partialTicks) {
        Entity camera = Minecraft.m_91087_().f_91074_;
        Vec3 eye = camera == null ? Vec3.f_82478_ : camera.m_146892_();
        if (camera != null) DISPATCHER.prepare(camera.m_146908_(), camera.m_146909_());
        int drawn = 0;
        for (Entity entity : entities) {
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) RENDERERS.get(entity.m_6095_());
            // Minecraft also skips entities its renderer culls by frustum or distance; this stub
            // draws every entity of a registered type.
            if (renderer == null) continue;
            PoseStack poseStack = new PoseStack();
            poseStack.m_85837_(entity.m_20185_() - eye.f_82479_, entity.m_20186_() - eye.f_82480_, entity.m_20189_() - eye.f_82481_);
            int brightness = entity.m_9236_().m_46803_(entity.m_20183_());
            float yaw = Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_());
            int[] vertices = {0};
            // Vertices are only counted here, not stored, so nothing reaches the screen.
            MultiBufferSource buffers = renderType -> (x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz) -> vertices[0]++;
            // Minecraft packs block light and sky light separately into this value; this stub uses
            // the same raw brightness for both.
            renderer.m_7392_(entity, yaw, partialTicks, poseStack, buffers, brightness << 4 | brightness << 20);
            if (REPORTED.add(entity))
                Out.line("[draw] " + entity.m_6095_() + "#" + entity.m_19879_() + " by " + renderer.getClass().getSimpleName() + ": " + vertices[0] + " vertices");
            drawn++;
        }
        return drawn;
    }

    public static List<String> drawHud() {
        List<String> drawn = new ArrayList<>();
        GuiGraphics recording = new GuiGraphics() {
            @Override
            public int m_280430_(Font font, Component text, int x, int y, int colour) {
                drawn.add(text.getString());
                return super.m_280430_(font, text, x, y, colour);
            }
        };
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(recording));
        return drawn;
    }
}
