/*
 * Packs vertex positions, texture coordinates and triangle indices into buffers for drawing, and
 * keeps the index count for the draw call.
 */
package com.garviria.filterset.saber.data;

import app.asset.GlUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * 网格数据
 *
 */
public class MeshData {
    public FloatBuffer vertexBuffer;//顶点数据
    public FloatBuffer texCoordBuffer;//uv数据
    public IntBuffer indexBuffer;//index数据
    private int indexCount;

    //通过生成的vertices和indices设置网格数据，任一为null时不设置
    public MeshData(float[] vertices, float[] texs, int[] indices) {
        // If any array is null the constructor returns at once, leaving all three buffers null and
        // the index count at 0.
        if (vertices == null || texs == null || indices == null) {
            return;
        }

        this.vertexBuffer = GlUtil.toFloatBuffer(vertices);
        this.texCoordBuffer = GlUtil.toFloatBuffer(texs);

        //一个三角形有3个int型的indices
        this.indexCount = indices.length;

        // Each int takes 4 bytes, and native byte order lets GL read the values as written.
        ByteBuffer indexBB = ByteBuffer.allocateDirect(indices.length * 4);
        indexBB.order(ByteOrder.nativeOrder());
        IntBuffer indexBuffer = indexBB.asIntBuffer();
        // put leaves the position at the end of the data, so the rewind to 0 after it is needed or
        // a reader would start past the indices.
        indexBuffer.put(indices);
        ((Buffer) indexBuffer).position(0);
        this.indexBuffer = indexBuffer;
    }

    public int getIndexCount() {
        return indexCount;
    }
}
