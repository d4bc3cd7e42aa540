// Stand-in for Minecraft's LevelRenderer: extracts the camera; this level has no block entities.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.world.phys.Vec3;

public class LevelRenderer {
	public final LevelRenderState levelRenderState = new LevelRenderState();

	public void extractLevel(Vec3 camera) { levelRenderState.cameraRenderState.pos = camera; }
	public void submitBlockEntities(PoseStack poseStack, LevelRenderState state, SubmitNodeStorage storage) {}
}
