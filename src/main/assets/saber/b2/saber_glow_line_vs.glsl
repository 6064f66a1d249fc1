// Saber line mesh: positions in pixels of the output (uPosTran = width, height, depth).
attribute vec2 aPosition;
attribute vec2 aTexCoord;
uniform vec3 uPosTran;
varying vec2 uTexCoord;

void main()
{
    gl_Position = vec4(aPosition.x / uPosTran.x * 2.0 - 1.0, aPosition.y / uPosTran.y * 2.0 - 1.0, uPosTran.z, 1.0);
    uTexCoord = aTexCoord;
}
