precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform sampler2D u_Texture1;
// warm: linear light of the material, then a warm shift
void main() {
    vec4 b = texture2D(sTexture, vTexCoord);
    vec3 m = texture2D(u_Texture1, vTexCoord).rgb;
    vec3 r = clamp(b.rgb + 2.0 * m - 1.0, 0.0, 1.0);
    gl_FragColor = vec4(mix(b.rgb, r, 0.5) * vec3(1.08, 1.0, 0.9), b.a);
}
