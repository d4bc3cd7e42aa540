// Stand-in for Minecraft's RenderPipelines: the names of the pipelines render types draw with.
package net.minecraft.client.renderer;

public final class RenderPipelines {
    public static final String DEBUG_QUADS = "pipeline/debug_quads";

    private RenderPipelines() {}
}
