precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform sampler2D u_Texture1;
// pixelate: the picture in 64 blocks a side, times the material
void main() {
    vec2 uv = (floor(vTexCoord * 64.0) + 0.5) / 64.0;
    vec4 b = texture2D(sTexture, uv);
    vec3 m = texture2D(u_Texture1, vTexCoord).rgb;
    gl_FragColor = vec4(b.rgb * m, b.a);
}
