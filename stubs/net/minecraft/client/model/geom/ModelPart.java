// Stand-in for net.minecraft.client.model.geom.ModelPart (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class ModelPart {
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose pose;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes;
        this.children = children;
        this.pose = pose;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        // Only the offset is applied here; Minecraft's ModelPart also rotates by the pose's angles
        // and skips hidden parts.
        poseStack.m_85837_(pose.f_171405_ / 16.0F, pose.f_171406_ / 16.0F, pose.f_171407_ / 16.0F);
        for (Cube cube : cubes) cube.compile(poseStack.m_85850_(), consumer, light, overlay, red, green, blue, alpha);
        for (ModelPart child : children.values()) child.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    public static final class Cube {
        // Per face (DOWN, UP, WEST, NORTH, EAST, SOUTH): 4 corners (bit 0 = max x, bit 1 = max y, bit 2 = max z),
        // the indices of u1, v1, u2, v2 in the u/v edge lists, and the face normal.
        private static final int[][] FACES = {
                {5, 4, 0, 1, 1, 0, 2, 1, 0, -1, 0}, {3, 2, 6, 7, 2, 1, 3, 0, 0, 1, 0},
                {0, 4, 6, 2, 0, 1, 1, 2, -1, 0, 0}, {1, 0, 2, 3, 1, 1, 2, 2, 0, 0, -1},
                {5, 1, 3, 7, 2, 1, 4, 2, 1, 0, 0}, {4, 5, 7, 6, 4, 1, 5, 2, 0, 0, 1}};
        private final float[][][] vertices = new float[6][4][];

        public Cube(int texU, int texV, float x, float y, float z, float width, float height, float depth, float grow, float texWidth, float texHeight) {
            float[] xs = {x - grow, x + width + grow}, ys = {y - grow, y + height + grow}, zs = {z - grow, z + depth + grow};
            float[] us = {texU, texU + depth, texU + depth + width, texU + depth + width + width,
                    texU + depth + width + depth, texU + depth + width + depth + width};
            float[] vs = {texV, texV + depth, texV + depth + height};
            for (int f = 0; f < 6; f++) {
                int[] face = FACES[f];
                float u1 = us[face[4]] / texWidth, v1 = vs[face[5]] / texHeight, u2 = us[face[6]] / texWidth, v2 = vs[face[7]] / texHeight;
                float[][] uvs = {{u2, v1}, {u1, v1}, {u1, v2}, {u2, v2}};
                for (int i = 0; i < 4; i++) {
                    int c = face[i];
                    vertices[f][i] = new float[] {xs[c & 1], ys[(c >> 1) & 1], zs[(c >> 2) & 1], uvs[i][0], uvs[i][1]};
                }
            }
        }

        private void compile(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
            for (int f = 0; f < 6; f++) {
                Vector3f normal = pose.m_252943_().transform(new Vector3f(FACES[f][8], FACES[f][9], FACES[f][10])).normalize();
                for (float[] v : vertices[f]) {
                    Vector4f p = pose.m_252922_().transform(new Vector4f(v[0] / 16.0F, v[1] / 16.0F, v[2] / 16.0F, 1.0F));
                    consumer.m_5954_(p.x, p.y, p.z, red, green, blue, alpha, v[3], v[4], overlay, light, normal.x, normal.y, normal.z);
                }
            }
        }
    }
}
