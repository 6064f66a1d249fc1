precision mediump float;
varying vec2 textureCoordinate;
varying vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform float highlight;
uniform float shadow;
// shadows lifted and highlights pulled down by the weights in the second input
void main() {
    vec4 c = texture2D(inputImageTexture, textureCoordinate);
    vec4 w = texture2D(inputImageTexture2, textureCoordinate2);
    float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));
    vec3 r = c.rgb + shadow * w.r * (1.0 - l) * (1.0 - l) - highlight * w.g * l * l;
    gl_FragColor = vec4(clamp(r, 0.0, 1.0), c.a);
}
