precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform sampler2D u_Texture1;
// grain: the material's deviation from mid grey is added
void main() {
    vec4 b = texture2D(sTexture, vTexCoord);
    vec3 m = texture2D(u_Texture1, vTexCoord).rgb;
    gl_FragColor = vec4(clamp(b.rgb + (m - 0.5) * 0.3, 0.0, 1.0), b.a);
}
