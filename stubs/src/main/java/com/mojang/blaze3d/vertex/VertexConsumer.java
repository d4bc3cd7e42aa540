// Stand-in for Blaze3D's VertexConsumer; colours are not kept.
package com.mojang.blaze3d.vertex;

import org.joml.Vector3f;

public interface VertexConsumer {
	void addVertex(float x, float y, float z);

	default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
		Vector3f position = pose.pose().transformPosition(x, y, z, new Vector3f());
		addVertex(position.x, position.y, position.z);
		return this;
	}

	/**
	 * Drops the colour, which Blaze3D's consumer records.
	 */
	default VertexConsumer setColor(int red, int green, int blue, int alpha) { return this; }
}
