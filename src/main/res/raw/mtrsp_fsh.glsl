precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform sampler2D u_Texture1;
// sepia, times the material
void main() {
    vec4 b = texture2D(sTexture, vTexCoord);
    vec3 m = texture2D(u_Texture1, vTexCoord).rgb;
    vec3 s = vec3(dot(b.rgb, vec3(0.393, 0.769, 0.189)), dot(b.rgb, vec3(0.349, 0.686, 0.168)), dot(b.rgb, vec3(0.272, 0.534, 0.131)));
    gl_FragColor = vec4(clamp(s, 0.0, 1.0) * m, b.a);
}
