precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
uniform vec2 u_Size;
uniform float u_Radius;
uniform float u_Spacing;
// halftone: dots every u_Spacing pixels, up to u_Radius pixels wide where the picture is dark
void main() {
    vec2 p = vTexCoord * u_Size;
    vec2 cell = (floor(p / u_Spacing) + 0.5) * u_Spacing;
    vec4 c = texture2D(sTexture, cell / u_Size);
    float r = u_Radius * (1.0 - lum(c.rgb));
    float inside = step(distance(p, cell), r);
    gl_FragColor = vec4(mix(vec3(1.0), c.rgb * 0.5, inside), 1.0);
}
