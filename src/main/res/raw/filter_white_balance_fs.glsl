precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float temperature;
uniform float tint;
// warmer (red up, blue down) with temperature, greener or more magenta with tint
void main() {
    vec4 c = texture2D(inputImageTexture, textureCoordinate);
    vec3 r = c.rgb + vec3(temperature, -tint, -temperature) * 0.5;
    gl_FragColor = vec4(clamp(r, 0.0, 1.0), c.a);
}
