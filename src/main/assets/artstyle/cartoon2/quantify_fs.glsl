precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
uniform float quantify;
// each channel cut into quantify levels
void main() {
    vec4 c = texture2D(inputImageTexture, vCoord);
    gl_FragColor = vec4(floor(c.rgb * quantify + 0.5) / quantify, c.a);
}
