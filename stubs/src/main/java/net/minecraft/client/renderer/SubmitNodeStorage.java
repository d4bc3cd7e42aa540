// Stand-in for Minecraft's SubmitNodeStorage: draws at once, keeping render type and quad count.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeStorage implements SubmitNodeCollector {
	public final List<String> submitted = new ArrayList<>();

	/**
	 * Runs the renderer at once, unlike Minecraft, which queues it for later.
	 */
	@Override
	public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, BiConsumer<PoseStack.Pose, VertexConsumer> renderer) {
		int[] vertices = {0};
		renderer.accept(poseStack.last(), (x, y, z) -> vertices[0]++);
		submitted.add(renderType + " " + vertices[0] / 4 + " quads");
	}
}
