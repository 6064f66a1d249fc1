precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D inputImageTexture;
uniform float alpha;
// the picture as it is, at the pass's alpha
void main() {
    vec4 c = texture2D(inputImageTexture, vTexCoord);
    gl_FragColor = vec4(c.rgb, c.a * alpha);
}
