// Stand-in for Minecraft's RenderType: a named way to draw. As in the game, create is not public.
package net.minecraft.client.renderer.rendertype;

public class RenderType {
    private final String name;

    private RenderType(String name) { this.name = name; }

    private static RenderType create(String name, RenderSetup setup) { return new RenderType(name); }

    @Override
    public String toString() { return name; }
}
