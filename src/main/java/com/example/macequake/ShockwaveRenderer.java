/*
 * Keeps up to six expanding, slightly wobbly rings on the client, one per impact packet received
 * through the receiver that register() installs. addImpact() adds a ring, extract() ages the rings
 * by real frame time and publishes an immutable snapshot, and submit() turns that snapshot into
 * quads positioned relative to the camera. The rings are bound to the client level they were
 * created in: when the level changes, all rings are dropped. A ring draws a bright shock band for
 * about 1.15 to 1.4 s and a delayed glow, and it is discarded after 2.1 s.
 */
package com.example.macequake;

import com.example.macequake.mixin.RenderTypeInvoker;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.world.phys.Vec3;

/** Draws the procedural shock rings of mace impacts. */
public final class ShockwaveRenderer {
    /**
     * When a seventh ring arrives, the oldest one is dropped.
     */
    private static final int MAX_WAVES = 6;
    /**
     * 72 segments give a 5-degree step around the ring.
     */
    private static final int SEGMENTS = 72;
    private static final float LIFETIME_SECONDS = 2.1f;

    /**
     * Each table has one extra entry that repeats entry 0, so segment i + 1 at i = 71 closes the
     * ring without a modulo.
     */
    private static final float[] SIN = new float[SEGMENTS + 1];
    private static final float[] COS = new float[SEGMENTS + 1];

    /**
     * Mutated by addImpact and extract; submit reads only frameWaves.
     */
    private static final List<ActiveWave> WAVES = new ArrayList<>(MAX_WAVES);
    private static List<FrameWave> frameWaves = List.of();
    /**
     * Uses the debug-quads pipeline with sorting on upload, so that the translucent bands blend in
     * depth order.
     */
    private static final RenderType SHOCKWAVE = RenderTypeInvoker.macequake$create(
            "macequake_shockwave",
            RenderSetup.builder(RenderPipelines.DEBUG_QUADS).sortOnUpload().createRenderSetup());

    /**
     * The level the current rings belong to; null after clear().
     */
    private static ClientLevel impactLevel;
    /**
     * Zero means there is no previous frame yet, so the next extract advances the rings by zero
     * seconds.
     */
    private static long lastFrameNanos;

    static {
        for (int i = 0; i < SEGMENTS; i++) {
            double angle = Math.PI * 2.0 * i / SEGMENTS;
            SIN[i] = (float) Math.sin(angle);
            COS[i] = (float) Math.cos(angle);
        }
        SIN[SEGMENTS] = SIN[0];
        COS[SEGMENTS] = COS[0];
    }

    private static boolean registered;

    private ShockwaveRenderer() {}

    public static void register() {
        if (registered) return;
        registered = true;
        // The flag makes repeated calls harmless. The attacker id from the packet is not passed
        // on.
        MacequakeNetwork.clientReceiver = impact -> addImpact(impact.x(), impact.y(), impact.z(), impact.strength(), impact.seed());
    }

    /** Adds an impact ring at the given position; invalid input or no loaded level is ignored. */
    public static void addImpact(double x, double y, double z, float strength, int seed) {
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null || !Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z) || !Float.isFinite(strength)) {
            return;
        }
        // A different level, for example after a dimension change or a reconnect, discards the
        // rings from the old one.
        if (impactLevel != level) clear();
        impactLevel = level;
        // Restarts the frame clock when rings start after an idle period, so the new ring does not
        // inherit the idle time.
        if (WAVES.isEmpty()) lastFrameNanos = System.nanoTime();
        while (WAVES.size() >= MAX_WAVES) WAVES.removeFirst();
        WAVES.add(new ActiveWave(x, y, z, Math.clamp(strength, 0.0f, 1.0f), seed));
    }

    /** Removes every active wave. */
    public static void clear() {
        WAVES.clear();
        frameWaves = List.of();
        impactLevel = null;
        lastFrameNanos = 0L;
    }

    /** Advances wave ages and snapshots the live waves for rendering. */
    public static void extract() {
        if (impactLevel != Minecraft.getInstance().level) clear();
        long now = System.nanoTime();
        // Frame time is capped at 0.1 s, so a 500 ms hitch ages the rings by only 0.1 s instead of
        // skipping most of their life.
        float dt = lastFrameNanos == 0L ? 0.0f : Math.clamp((now - lastFrameNanos) / 1_000_000_000.0f, 0.0f, 0.1f);
        lastFrameNanos = now;
        // While the game is paused the ages freeze, but the timestamp still updates, so there is
        // no jump in age on resume.
        if (Minecraft.getInstance().isPaused()) dt = 0.0f;

        List<FrameWave> out = new ArrayList<>(WAVES.size());
        // Iterating backwards lets remove(i) run without shifting entries that have not been
        // visited yet. As a result the snapshot lists the newest ring first.
        for (int i = WAVES.size() - 1; i >= 0; i--) {
            ActiveWave wave = WAVES.get(i);
            wave.age += dt;
            if (wave.age >= LIFETIME_SECONDS) {
                WAVES.remove(i);
            } else {
                out.add(new FrameWave(wave.x, wave.y, wave.z, wave.strength, wave.age, wave.radiusScale, wave.radialShape));
            }
        }
        // Published as an immutable list; submit copies the reference once, so one frame always
        // sees a consistent set.
        frameWaves = List.copyOf(out);
    }

    /** Submits the extracted rings within 96 blocks of the camera. */
    public static void submit(LevelRenderState level, SubmitNodeCollector collector) {
        List<FrameWave> waves = frameWaves;
        if (waves == null || waves.isEmpty()) return;
        Vec3 camera = level.cameraRenderState.pos;
        PoseStack pose = new PoseStack();
        for (var wave : waves) {
            // Uses squared distance to avoid a square root: 96 × 96 = 9216.
            if (camera.distanceToSqr(wave.x, wave.y, wave.z) > 96.0 * 96.0) continue;
            pose.pushPose();
            // Translating by the offset from the camera keeps vertex coordinates small, which
            // preserves float precision far from the origin.
            pose.translate(wave.x - camera.x, wave.y - camera.y, wave.z - camera.z);
            collector.submitCustomGeometry(pose, SHOCKWAVE, (entry, buffer) -> drawWave(entry, buffer, wave));
            pose.popPose();
        }
    }

    private static void drawWave(PoseStack.Pose pose, VertexConsumer buffer, FrameWave wave) {
        // At strength 1 and scale 1, maxRadius is 11.5, the shock phase lasts 1.4 s and the glow
        // runs from 0.2 s to 1.9 s. At strength 0 these are 5, 1.15 s and 0.2 s to 1.65 s, so
        // every phase ends before the 2.1 s lifetime.
        float maxRadius = (5.0f + wave.strength * 6.5f) * wave.radiusScale;
        float structureT = wave.age / (1.15f + wave.strength * 0.25f);
        if (structureT < 1.0f) {
            float radius = 0.55f + maxRadius * easeOut(structureT);
            float alpha = fade(structureT);
            float width = 0.45f + wave.strength * 0.4f;
            float crest = (0.85f + wave.strength * 1.1f) * (1.0f - structureT * 0.55f);
            // The first three bands form a flat ring that fades in, holds a bright core and fades
            // out. The last two rise inward to the crest height and fade to transparent at the
            // top, and the crest shrinks to 45% of its height as the phase ends.
            band(pose, buffer, wave, radius - width, 0.05f, 0.0f, radius - width * 0.25f, 0.08f, 170.0f * alpha, 145, 225, 255);
            band(pose, buffer, wave, radius - width * 0.25f, 0.08f, 245.0f * alpha, radius + width * 0.15f, 0.08f, 235.0f * alpha, 245, 252, 255);
            band(pose, buffer, wave, radius + width * 0.15f, 0.08f, 200.0f * alpha, radius + width * 0.80f, 0.05f, 0.0f, 195, 240, 255);
            band(pose, buffer, wave, radius, 0.08f, 195.0f * alpha, radius - width * 0.18f, crest * 0.25f, 125.0f * alpha, 225, 248, 255);
            band(pose, buffer, wave, radius - width * 0.18f, crest * 0.25f, 125.0f * alpha, radius - width * 0.80f, crest, 0.0f, 135, 218, 255);
        }

        // The glow starts 0.2 s later and spreads to 84% of the shock radius.
        float glowT = (wave.age - 0.20f) / (1.45f + wave.strength * 0.25f);
        if (glowT >= 0.0f && glowT < 1.0f) {
            float radius = 0.45f + maxRadius * 0.84f * easeOut(glowT);
            float alpha = fade(glowT);
            float width = 0.22f + wave.strength * 0.25f;
            band(pose, buffer, wave, radius - width, 0.19f, 0.0f, radius, 0.23f, 200.0f * alpha, 205, 243, 255);
            band(pose, buffer, wave, radius, 0.23f, 200.0f * alpha, radius + width, 0.20f, 0.0f, 245, 252, 255);
            band(pose, buffer, wave, radius, 0.23f, 155.0f * alpha, radius - width, 0.50f + wave.strength * 0.25f, 0.0f, 180, 233, 255);
        }
    }

    private static void band(PoseStack.Pose pose, VertexConsumer buffer, FrameWave wave,
                             float innerRadius, float innerY, float innerAlpha,
                             float outerRadius, float outerY, float outerAlpha,
                             int red, int green, int blue) {
        // Early in the phase radius − width can be negative: at strength 1 it is 0.55 − 0.85 =
        // −0.3. It is clamped to 0.05 so the ring never folds through its centre.
        innerRadius = Math.max(0.05f, innerRadius);
        outerRadius = Math.max(0.05f, outerRadius);
        int a0 = Math.clamp(Math.round(innerAlpha), 0, 255);
        int a1 = Math.clamp(Math.round(outerAlpha), 0, 255);
        // Each segment emits one quad: inner i, inner i + 1, outer i + 1, outer i.
        for (int i = 0; i < SEGMENTS; i++) {
            vertex(pose, buffer, wave, i, innerRadius, innerY, red, green, blue, a0);
            vertex(pose, buffer, wave, i + 1, innerRadius, innerY, red, green, blue, a0);
            vertex(pose, buffer, wave, i + 1, outerRadius, outerY, red, green, blue, a1);
            vertex(pose, buffer, wave, i, outerRadius, outerY, red, green, blue, a1);
        }
    }

    private static void vertex(PoseStack.Pose pose, VertexConsumer buffer, FrameWave wave,
                               int segment, float radius, float y,
                               int red, int green, int blue, int alpha) {
        // The inner and outer edges of a segment use the same factor, so the wobble keeps the band
        // width constant.
        float variedRadius = radius * wave.radialShape[segment];
        buffer.addVertex(pose, COS[segment] * variedRadius, y, SIN[segment] * variedRadius).setColor(red, green, blue, alpha);
    }

    private static float easeOut(float value) {
        // A quadratic ease-out: an input of 0.5 gives 0.75.
        return 1.0f - (1.0f - value) * (1.0f - value);
    }

    private static float fade(float value) {
        // Full opacity up to 0.36, then a smoothstep down to 0 at 1. For example, 0.68 gives x =
        // 0.5, so the result is 0.5.
        float x = Math.clamp((value - 0.36f) / 0.64f, 0.0f, 1.0f);
        return 1.0f - x * x * (3.0f - 2.0f * x);
    }

    private static final class ActiveWave {
        final double x, y, z;
        final float strength;
        final float radiusScale;
        final float[] radialShape = new float[SEGMENTS + 1];
        float age;

        ActiveWave(double x, double y, double z, float strength, int seed) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.strength = strength;
            // The low 8 bits of the seed set the scale in the range 0.94 to 1.06; a seed of 255
            // gives 1.06.
            this.radiusScale = 0.94f + (seed & 255) / 255.0f * 0.12f;
            // Bits 8 to 23 set the phase, from 0 to 2π. The 6π span gives three wobble periods
            // around the ring, each changing the radius by ±2.5%.
            double offset = (seed >>> 8 & 65535) / 65535.0 * Math.PI * 2.0;
            for (int i = 0; i < SEGMENTS; i++) {
                radialShape[i] = 1.0f + (float) Math.sin(offset + i * Math.PI * 6.0 / SEGMENTS) * 0.025f;
            }
            radialShape[SEGMENTS] = radialShape[0];
        }
    }

    /**
     * Holds the same shape array as its ActiveWave rather than a copy; that array is written only
     * in the ActiveWave constructor.
     */
    private record FrameWave(double x, double y, double z, float strength, float age, float radiusScale, float[] radialShape) {}
}
