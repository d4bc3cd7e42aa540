// Stand-in for Minecraft's LevelRenderState: what a frame extracts, here the camera position.
package net.minecraft.client.renderer.state.level;

import net.minecraft.world.phys.Vec3;

public class LevelRenderState {
    public final CameraRenderState cameraRenderState = new CameraRenderState();

    public static class CameraRenderState {
        public Vec3 pos = new Vec3(0, 0, 0);
    }
}
