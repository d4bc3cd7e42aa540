// Stand-in for Minecraft's RenderPipelines: pipelines by name.
package net.minecraft.client.renderer;

public final class RenderPipelines {
	public static final String DEBUG_QUADS = "pipeline/debug_quads";
}
