precision mediump float;
varying vec2 textureCoordinate;
varying vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
// The source with its alpha multiplied by the mask.
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    float m = texture2D(inputImageTexture2, textureCoordinate2).r;
    gl_FragColor = color * m;
}
