precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float fade;
void main() {
    vec4 c = texture2D(inputImageTexture, textureCoordinate);
    gl_FragColor = vec4(clamp(mix(c.rgb, c.rgb * 0.75 + 0.2, fade), 0.0, 1.0), c.a);
}
