attribute vec4 vertexCoordinate;
attribute vec4 textureCoordinate;
uniform mat4 vertexMatrix;
uniform mat4 textureMatrix;
varying vec2 vCoord;
void main() {
    gl_Position = vertexMatrix * vertexCoordinate;
    vCoord = (textureMatrix * textureCoordinate).xy;
}
