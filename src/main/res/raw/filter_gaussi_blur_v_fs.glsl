precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float stride;
uniform vec2 iResolution;
// 9-tap gaussian along one axis, taps stride pixels apart
void main() {
    vec2 s = vec2(0.0, 1.0) * stride / iResolution;
    vec4 sum = texture2D(inputImageTexture, textureCoordinate) * 0.2270;
    sum += (texture2D(inputImageTexture, textureCoordinate + s) + texture2D(inputImageTexture, textureCoordinate - s)) * 0.1945;
    sum += (texture2D(inputImageTexture, textureCoordinate + 2.0 * s) + texture2D(inputImageTexture, textureCoordinate - 2.0 * s)) * 0.1216;
    sum += (texture2D(inputImageTexture, textureCoordinate + 3.0 * s) + texture2D(inputImageTexture, textureCoordinate - 3.0 * s)) * 0.0540;
    sum += (texture2D(inputImageTexture, textureCoordinate + 4.0 * s) + texture2D(inputImageTexture, textureCoordinate - 4.0 * s)) * 0.0162;
    gl_FragColor = sum;
}
