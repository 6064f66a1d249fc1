precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
void main() {
    gl_FragColor = texture2D(inputImageTexture, vCoord);
}
