/*
 * Compiles a vertex and fragment shader pair, uploads a full-screen quad to a vertex buffer and
 * looks up the attribute and uniform locations its subclasses use. Each vertex is stored
 * interleaved as x, y, u, v, and bindAttribs points the position and texture coordinate attributes
 * into that layout. A draw runs as glUseProgram, binding the buffer, bindAttribs, setting
 * uniforms, drawing and unbind; subclasses override setParams, bindAttribs and draw to swap in
 * their own point data.
 */
package app.dispersion.render2;

import static android.opengl.GLES20.*;

import app.asset.GlUtil;
import app.util.AlignMath;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class EffectProgram {
    public int program;
    public FloatBuffer vertexBuffer;
    public int vboId;
    public int stride;
    public int positionLoc;
    public int texCoordLoc;
    public int resolutionLoc;
    public int shapeTypeLoc;
    public int anchorLoc;
    public int alphaLoc;
    public int strengthLoc;
    public int sizeLoc;
    public int shapeType;

    /**
     * Sent as uPointSizeFactor by EffectProgramBlend; DispersionEffect sets it from the Dispersion
     * settings.
     */
    public float pointFactor = 1f;
    public float[] params;

    public int vertexCount = 4;
    public boolean clearEnabled = true;

    /**
     * Quad corners in clip space in triangle-strip order: bottom-left, bottom-right, top-left,
     * top-right.
     */
    public float[] positionVertices = new float[]{
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f
    };
    /**
     * Texture coordinates for each corner, so (0,0) pairs with the bottom-left corner.
     */
    public float[] texCoordVertices = new float[]{
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };

    public int pointSizeLoc;
    public int textureLoc;
    public int texture2Loc;
    public String vertexSource;
    public String fragmentSource;


    public EffectProgram(String vertexSource, String fragmentSource) {
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
        program = GlUtil.createProgram(vertexSource, fragmentSource);

        int coordsPerVertex = 2;
        int texCoordsPerVertex = 2;
        int bytesPerFloat = 4;
        int vertexSize = coordsPerVertex + texCoordsPerVertex;
        int amount = vertexCount;
        float[] vertexData = positionVertices;
        float[] texCoordData = texCoordVertices;

        // Room for 4 vertices of 4 floats each: 16 floats, 64 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bytesPerFloat * (vertexData.length + texCoordData.length));
        FloatBuffer floatBuffer = AlignMath.asFloatBuffer(byteBuffer);
        int vertexOffset = 0;
        int texCoordOffset = 0;
        // Interleaves the two arrays so vertex i is stored as x, y, u, v.
        for (int i = 0; i < amount; i++) {
            floatBuffer.put(vertexData, vertexOffset, coordsPerVertex);
            vertexOffset += coordsPerVertex;
            floatBuffer.put(texCoordData, texCoordOffset, texCoordsPerVertex);
            texCoordOffset += texCoordsPerVertex;
        }
        floatBuffer.position(0);

        vertexBuffer = floatBuffer;

        int[] vboIds = {-1};
        glGenBuffers(1, vboIds, 0);
        glBindBuffer(GL_ARRAY_BUFFER, vboIds[0]);
        // Uploads 64 bytes from position 0, which is why the position is rewound first.
        glBufferData(GL_ARRAY_BUFFER, bytesPerFloat * floatBuffer.capacity(), floatBuffer, GL_STATIC_DRAW);
        glBindBuffer(GL_ARRAY_BUFFER, 0);

        // The vertices now live in the VBO; the client buffer is left with no readable data.
        floatBuffer.limit(0);

        vboId = vboIds[0];

        // 4 floats of 4 bytes, so 16 bytes per vertex.
        stride = vertexSize * bytesPerFloat;

        positionLoc = glGetAttribLocation(program, "aPosition");
        texCoordLoc = glGetAttribLocation(program, "aTexCoord");
        resolutionLoc = glGetUniformLocation(program, "uChannelResolution");
        shapeTypeLoc = glGetUniformLocation(program, "uShapeType");
        anchorLoc = glGetUniformLocation(program, "uAnchor");
        strengthLoc = glGetUniformLocation(program, "uStrength");
        sizeLoc = glGetUniformLocation(program, "uSize");

        // Names absent from a shader yield -1, and GL ignores uniform calls on location -1, so
        // subclasses can share these lookups.
        alphaLoc = glGetUniformLocation(program, "alpha");
        pointSizeLoc = glGetUniformLocation(program, "uPointSizeFactor");
        textureLoc = glGetUniformLocation(program, "inputImageTexture");
        texture2Loc = glGetUniformLocation(program, "inputImageTexture2");
        glGetUniformLocation(program, "inputImageTexture3");
        glGetUniformLocation(program, "inputImageTexture4");
    }

    /**
     * Disables the two attributes, unbinds the 2D texture on the active unit and leaves no program
     * in use.
     */
    public void unbind() {
        glDisableVertexAttribArray(positionLoc);
        glDisableVertexAttribArray(texCoordLoc);

        glBindTexture(GL_TEXTURE_2D, 0);

        glUseProgram(0);
    }

    /**
     * Four strip vertices form two triangles covering the viewport.
     */
    public void draw() {
        glDrawArrays(GL_TRIANGLE_STRIP, 0, vertexCount);
    }

    public void clear() {
        if (!clearEnabled) return;

        glClearColor(0f, 0f, 0f, 0f);
        glClear(GL_COLOR_BUFFER_BIT);
    }

    /**
     * -1 marks the program as deleted, so repeated calls do nothing.
     */
    public void release() {
        if (program == -1) return;
        glDeleteProgram(program);
        program = -1;
    }

    public void setParams(float[] params) {
        this.params = params;
    }

    /**
     * Reads from whichever buffer is bound to GL_ARRAY_BUFFER, so the caller must bind vboId
     * first; position starts at byte 0 and texture coordinates at byte 8 of each 16-byte vertex.
     */
    public void bindAttribs() {
        if (vboId == -1) {
            return;
        }
        int coordsPerVertex = 2;
        int texCoordsPerVertex = 2;
        int bytesPerFloat = 4;

        int offset = 0;

        glEnableVertexAttribArray(positionLoc);
        glVertexAttribPointer(positionLoc, coordsPerVertex, GL_FLOAT, false, stride, offset);
        offset += coordsPerVertex * bytesPerFloat;

        glEnableVertexAttribArray(texCoordLoc);
        glVertexAttribPointer(texCoordLoc, texCoordsPerVertex, GL_FLOAT, false, stride, offset);
    }
}
