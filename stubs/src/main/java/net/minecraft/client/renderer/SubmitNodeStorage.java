// Stand-in for Minecraft's SubmitNodeStorage: runs each submitted geometry against a vertex consumer that
// counts its quads, and keeps the render type name and quad count.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeStorage implements SubmitNodeCollector {
    public final List<String> submitted = new ArrayList<>();

    @Override
    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        int[] vertices = {0};
        renderer.render(poseStack.last(), new VertexConsumer() {
            public VertexConsumer addVertex(float x, float y, float z) {
                vertices[0]++;
                return this;
            }

            public VertexConsumer setColor(int red, int green, int blue, int alpha) { return this; }
        });
        submitted.add(renderType + " " + vertices[0] / 4 + " quads");
    }
}
