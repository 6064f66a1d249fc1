precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform sampler2D u_Texture1;
// overlay of the material
void main() {
    vec4 b = texture2D(sTexture, vTexCoord);
    vec3 m = texture2D(u_Texture1, vTexCoord).rgb;
    vec3 r = mix(2.0 * b.rgb * m, 1.0 - 2.0 * (1.0 - b.rgb) * (1.0 - m), step(0.5, b.rgb));
    gl_FragColor = vec4(r, b.a);
}
