precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform float u_TexelWidth;
uniform float u_TexelHeight;
uniform float u_SharpenAmount;
// unsharp: the picture pushed away from its four neighbours
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    vec4 n = texture2D(sTexture, vTexCoord + vec2(u_TexelWidth, 0.0)) + texture2D(sTexture, vTexCoord - vec2(u_TexelWidth, 0.0))
        + texture2D(sTexture, vTexCoord + vec2(0.0, u_TexelHeight)) + texture2D(sTexture, vTexCoord - vec2(0.0, u_TexelHeight));
    gl_FragColor = vec4(clamp(c.rgb + (c.rgb - n.rgb * 0.25) * u_SharpenAmount, 0.0, 1.0), c.a);
}
