precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
uniform vec2 size;
uniform float scale;
// colour halftone: a dot every scale pixels, as large as the cell is dark
void main() {
    vec2 p = vCoord * size;
    vec2 cell = (floor(p / scale) + 0.5) * scale;
    vec4 c = texture2D(inputImageTexture, cell / size);
    float r = 0.5 * scale * sqrt(1.0 - lum(c.rgb));
    gl_FragColor = vec4(mix(vec3(1.0), c.rgb, step(distance(p, cell), r)), 1.0);
}
