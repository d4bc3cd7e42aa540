// Stand-in for Forge's FMLEnvironment: this game is a client.
package net.minecraftforge.fml.loading;

public final class FMLEnvironment {
	public static final Dist dist = Dist.CLIENT;

	public enum Dist {
		CLIENT;

		public boolean isClient() { return this == CLIENT; }
	}
}
