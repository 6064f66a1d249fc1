precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform sampler2D u_Texture1;
// lux: soft light of the material
void main() {
    vec4 b = texture2D(sTexture, vTexCoord);
    vec3 m = texture2D(u_Texture1, vTexCoord).rgb;
    vec3 r = mix(2.0 * b.rgb * m + b.rgb * b.rgb * (1.0 - 2.0 * m), sqrt(b.rgb) * (2.0 * m - 1.0) + 2.0 * b.rgb * (1.0 - m), step(0.5, m));
    gl_FragColor = vec4(r, b.a);
}
