precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform sampler2D u_Texture1;
// lines in slot 1 multiplied over the picture
void main() {
    vec4 b = texture2D(sTexture, vTexCoord);
    vec4 l = texture2D(u_Texture1, vTexCoord);
    gl_FragColor = vec4(b.rgb * l.rgb, b.a);
}
