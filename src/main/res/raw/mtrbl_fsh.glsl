precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform float u_Levels;
// each colour channel cut into u_Levels levels
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    vec3 q = floor(c.rgb * u_Levels) / max(u_Levels - 1.0, 1.0);
    gl_FragColor = vec4(clamp(q, 0.0, 1.0), c.a);
}
