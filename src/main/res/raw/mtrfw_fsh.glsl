precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform sampler2D u_Texture1;
// fade: half-strength screen of the material
void main() {
    vec4 b = texture2D(sTexture, vTexCoord);
    vec3 m = texture2D(u_Texture1, vTexCoord).rgb;
    vec3 s = 1.0 - (1.0 - b.rgb) * (1.0 - m);
    gl_FragColor = vec4(mix(b.rgb, s, 0.5), b.a);
}
