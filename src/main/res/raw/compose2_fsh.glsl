precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform sampler2D u_Texture1;
// slot 1 laid over the picture by its alpha
void main() {
    vec4 b = texture2D(sTexture, vTexCoord);
    vec4 t = texture2D(u_Texture1, vTexCoord);
    gl_FragColor = vec4(mix(b.rgb, t.rgb, t.a), b.a);
}
