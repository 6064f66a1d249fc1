precision mediump float;
varying vec2 textureCoordinate;
varying vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform vec2 currPoint;
uniform float radius;
uniform float ratio;
uniform int mode;
uniform int smart;
uniform float hardness;
uniform float alpha;
// Edits the mask inside a circle around currPoint: mode 0 erases (mask to 0), mode 1 restores (to 1).
void main() {
    vec4 mask = texture2D(inputImageTexture2, textureCoordinate2);
    vec2 d = textureCoordinate2 - currPoint;
    d.y = d.y / ratio;
    float dist = length(d);
    float edge = clamp((radius - dist) / max(radius * (1.0 - hardness), 0.0001), 0.0, 1.0);
    float target = mode == 0 ? 0.0 : 1.0;
    if (smart == 1) {
        edge = edge * texture2D(inputImageTexture, textureCoordinate).a;
    }
    float a = mix(mask.r, target, edge * (alpha > 0.0 ? alpha : 1.0));
    gl_FragColor = vec4(a, a, a, 1.0);
}
