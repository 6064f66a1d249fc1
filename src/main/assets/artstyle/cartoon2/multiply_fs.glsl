precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
uniform sampler2D inputTexture2;
void main() {
    vec4 a = texture2D(inputImageTexture, vCoord);
    vec4 b = texture2D(inputTexture2, vCoord);
    gl_FragColor = vec4(a.rgb * b.rgb, a.a);
}
