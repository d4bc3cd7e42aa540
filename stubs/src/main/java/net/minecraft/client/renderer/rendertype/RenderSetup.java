// Stand-in for Minecraft's RenderSetup, here its own builder.
package net.minecraft.client.renderer.rendertype;

public record RenderSetup(String pipeline) {
	public static RenderSetup builder(String pipeline) { return new RenderSetup(pipeline); }
	public RenderSetup sortOnUpload() { return this; }
	public RenderSetup createRenderSetup() { return this; }
}
