precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform sampler2D u_Texture1;
// slot 1 screened over slot 0
void main() {
    vec4 a = texture2D(sTexture, vTexCoord);
    vec4 b = texture2D(u_Texture1, vTexCoord);
    gl_FragColor = vec4(1.0 - (1.0 - a.rgb) * (1.0 - b.rgb), a.a);
}
