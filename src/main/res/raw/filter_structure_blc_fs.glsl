precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform float intensity;
// structure: the picture pushed away from its blur (the second input) by intensity
void main() {
    vec4 c = texture2D(inputImageTexture, textureCoordinate);
    vec3 b = texture2D(inputImageTexture2, textureCoordinate).rgb;
    gl_FragColor = vec4(clamp(c.rgb + (c.rgb - b) * intensity, 0.0, 1.0), c.a);
}
