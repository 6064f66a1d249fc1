precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform sampler2D u_Texture1;
// shadow: multiply by the material
void main() {
    vec4 b = texture2D(sTexture, vTexCoord);
    vec3 m = texture2D(u_Texture1, vTexCoord).rgb;
    gl_FragColor = vec4(b.rgb * m, b.a);
}
