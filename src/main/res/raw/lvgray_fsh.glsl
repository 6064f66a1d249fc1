precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
uniform float u_Levels;
// grey cut into u_Levels levels
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    float g = floor(lum(c.rgb) * u_Levels) / max(u_Levels - 1.0, 1.0);
    gl_FragColor = vec4(vec3(clamp(g, 0.0, 1.0)), c.a);
}
