// Stand-in for Minecraft's RenderType. As in the game, create is not public.
package net.minecraft.client.renderer.rendertype;

public record RenderType(String name) {
	private static RenderType create(String name, RenderSetup setup) { return new RenderType(name); }

	@Override
	public String toString() { return name; }
}
