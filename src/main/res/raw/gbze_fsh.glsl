precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform vec2 u_Size;
// 3x3 gaussian blur, one pixel steps
void main() {
    vec2 s = 1.0 / u_Size;
    vec4 sum = texture2D(sTexture, vTexCoord) * 4.0;
    sum += (texture2D(sTexture, vTexCoord + vec2(s.x, 0.0)) + texture2D(sTexture, vTexCoord - vec2(s.x, 0.0))
        + texture2D(sTexture, vTexCoord + vec2(0.0, s.y)) + texture2D(sTexture, vTexCoord - vec2(0.0, s.y))) * 2.0;
    sum += texture2D(sTexture, vTexCoord + s) + texture2D(sTexture, vTexCoord - s)
        + texture2D(sTexture, vTexCoord + vec2(s.x, -s.y)) + texture2D(sTexture, vTexCoord + vec2(-s.x, s.y));
    gl_FragColor = sum / 16.0;
}
