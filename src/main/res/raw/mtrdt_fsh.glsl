precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform sampler2D u_Texture1;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
// texture: hard light of the material's grey
void main() {
    vec4 b = texture2D(sTexture, vTexCoord);
    float m = lum(texture2D(u_Texture1, vTexCoord).rgb);
    vec3 r = m < 0.5 ? 2.0 * b.rgb * m : 1.0 - 2.0 * (1.0 - b.rgb) * (1.0 - m);
    gl_FragColor = vec4(r, b.a);
}
