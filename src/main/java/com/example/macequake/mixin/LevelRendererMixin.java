/*
 * Hooks ShockwaveRenderer into each frame. At the end of LevelRenderer.extractLevel it gathers
 * ring state, and at the end of submitBlockEntities it submits ring geometry into the frame's
 * SubmitNodeStorage.
 */
package com.example.macequake.mixin;

import com.example.macequake.ShockwaveRenderer;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.state.level.LevelRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Runs the shock rings each frame: no Forge event hands out a SubmitNodeCollector. */
@Mixin(LevelRenderer.class)
public abstract class LevelRendererMixin {
	@Inject(method = "extractLevel", at = @At("TAIL"))
	private void macequake$extract(CallbackInfo callback) {
		ShockwaveRenderer.extract();
	}

	/**
	 * This runs after extractLevel in a frame, so submit sees the state that extract just
	 * gathered, together with the level state passed in.
	 */
	@Inject(method = "submitBlockEntities", at = @At("TAIL"))
	private void macequake$submit(PoseStack poseStack, LevelRenderState state, SubmitNodeStorage storage, CallbackInfo callback) {
		ShockwaveRenderer.submit(state, storage);
	}
}
