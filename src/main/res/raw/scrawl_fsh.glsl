precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
// pencil scrawl: diagonal hatching that thickens where the picture is dark
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    float g = lum(c.rgb);
    float h = abs(sin((vTexCoord.x + vTexCoord.y) * 400.0));
    gl_FragColor = vec4(vec3(step(1.0 - g, h) * 0.2 + g * 0.8), c.a);
}
