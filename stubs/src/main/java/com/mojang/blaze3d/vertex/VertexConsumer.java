// Stand-in for Blaze3D's VertexConsumer: takes vertices, placing posed ones through the pose's matrix.
package com.mojang.blaze3d.vertex;

import org.joml.Vector3f;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);
    VertexConsumer setColor(int red, int green, int blue, int alpha);

    default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        Vector3f position = pose.pose().transformPosition(x, y, z, new Vector3f());
        return addVertex(position.x, position.y, position.z);
    }
}
