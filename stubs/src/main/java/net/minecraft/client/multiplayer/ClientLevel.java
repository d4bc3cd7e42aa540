// Stand-in for Minecraft's ClientLevel: the level the client has loaded.
package net.minecraft.client.multiplayer;

public class ClientLevel {}
