precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
uniform vec2 size;
// structure tensor of the brightness gradient: r = gx*gx, g = gy*gy, b = gx*gy * 0.5 + 0.5
void main() {
    vec2 s = 1.0 / size;
    float l = lum(texture2D(inputImageTexture, vCoord - vec2(s.x, 0.0)).rgb);
    float r = lum(texture2D(inputImageTexture, vCoord + vec2(s.x, 0.0)).rgb);
    float t = lum(texture2D(inputImageTexture, vCoord - vec2(0.0, s.y)).rgb);
    float b = lum(texture2D(inputImageTexture, vCoord + vec2(0.0, s.y)).rgb);
    float gx = (r - l) * 0.5;
    float gy = (b - t) * 0.5;
    gl_FragColor = vec4(gx * gx, gy * gy, gx * gy * 0.5 + 0.5, 1.0);
}
