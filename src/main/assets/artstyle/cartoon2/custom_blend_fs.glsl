precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
uniform sampler2D inputTexture2;
// inputTexture2 laid over the picture by its alpha
void main() {
    vec4 a = texture2D(inputImageTexture, vCoord);
    vec4 b = texture2D(inputTexture2, vCoord);
    gl_FragColor = vec4(mix(a.rgb, b.rgb, b.a), a.a);
}
