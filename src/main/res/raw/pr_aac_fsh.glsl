precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform sampler2D u_Texture1;
// slot 1 multiplied over slot 0
void main() {
    vec4 a = texture2D(sTexture, vTexCoord);
    vec4 b = texture2D(u_Texture1, vTexCoord);
    gl_FragColor = vec4(a.rgb * b.rgb, a.a);
}
