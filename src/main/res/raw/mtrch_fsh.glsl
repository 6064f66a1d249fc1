precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform sampler2D u_Texture1;
// mask: the material's red channel keeps or clears the picture
void main() {
    vec4 b = texture2D(sTexture, vTexCoord);
    float m = texture2D(u_Texture1, vTexCoord).r;
    gl_FragColor = b * m;
}
