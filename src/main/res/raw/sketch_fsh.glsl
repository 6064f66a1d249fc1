precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
uniform vec2 u_Size;
uniform int angle;
uniform float sensitivity;
uniform float color;
float sobel(vec2 s) {
    float tl = lum(texture2D(sTexture, vTexCoord + vec2(-s.x, -s.y)).rgb);
    float t = lum(texture2D(sTexture, vTexCoord + vec2(0.0, -s.y)).rgb);
    float tr = lum(texture2D(sTexture, vTexCoord + vec2(s.x, -s.y)).rgb);
    float l = lum(texture2D(sTexture, vTexCoord + vec2(-s.x, 0.0)).rgb);
    float r = lum(texture2D(sTexture, vTexCoord + vec2(s.x, 0.0)).rgb);
    float bl = lum(texture2D(sTexture, vTexCoord + vec2(-s.x, s.y)).rgb);
    float b = lum(texture2D(sTexture, vTexCoord + vec2(0.0, s.y)).rgb);
    float br = lum(texture2D(sTexture, vTexCoord + vec2(s.x, s.y)).rgb);
    float gx = tr + 2.0 * r + br - tl - 2.0 * l - bl;
    float gy = bl + 2.0 * b + br - tl - 2.0 * t - tr;
    return length(vec2(gx, gy));
}
// pencil sketch: edges scaled by sensitivity, drawn in grey 'color', hatched at 'angle' degrees in the shadows
void main() {
    float e = clamp(sobel(1.0 / u_Size) * sensitivity, 0.0, 1.0);
    float g = lum(texture2D(sTexture, vTexCoord).rgb);
    float a = radians(float(angle));
    vec2 p = vTexCoord * u_Size;
    float hatch = step(0.5, fract((p.x * cos(a) + p.y * sin(a)) / 6.0)) * step(g, 0.4);
    float ink = max(e, hatch * 0.5);
    gl_FragColor = vec4(vec3(mix(1.0, color, ink)), 1.0);
}
