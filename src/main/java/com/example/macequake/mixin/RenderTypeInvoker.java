/*
 * Exposes RenderType.create through a Mixin invoker so mod code can build render types from a name
 * and a RenderSetup.
 */
package com.example.macequake.mixin;

import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invokes {@code RenderType.create(String, RenderSetup)} via Mixin.
 */
@Mixin(RenderType.class)
public interface RenderTypeInvoker {

	@Invoker("create")
	static RenderType macequake$create(String name, RenderSetup setup) {
		// Mixin replaces this body when applied, so this throw runs only if the invoker was not
		// applied.
		throw new AssertionError("Mixin invoker not applied");
	}
}
