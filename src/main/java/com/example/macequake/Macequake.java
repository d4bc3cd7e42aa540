package com.example.macequake;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

/** Registers every part on both sides, and the shock rings on clients only. */
@Mod("macequake")
public final class Macequake {
    public Macequake() {
        MacequakeNetwork.register();
        MacequakeSettings.register();
        CinematicSlowMotion.register();
        if (FMLEnvironment.dist.isClient()) ShockwaveRenderer.register();
    }
}
