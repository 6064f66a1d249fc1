// Saber noise: the line is shifted across by layered value noise that moves along uDirection.
precision mediump float;
varying vec2 uTexCoord;
uniform sampler2D uTexture;
uniform float uDistortion;
uniform float uDirection;
uniform float uNScale;
uniform float uNSpeed;
uniform float uAspectRatio;
uniform int uComplexity;
uniform float uTime;
uniform vec2 uResolution;

float hash(vec2 p)
{
    return fract(sin(dot(p, vec2(127.1, 311.7))) * 43758.5453);
}

float noise(vec2 p)
{
    vec2 i = floor(p);
    vec2 f = fract(p);
    vec2 u = f * f * (3.0 - 2.0 * f);
    return mix(mix(hash(i), hash(i + vec2(1.0, 0.0)), u.x),
               mix(hash(i + vec2(0.0, 1.0)), hash(i + vec2(1.0, 1.0)), u.x), u.y);
}

// Sum of uComplexity octaves, in -0.5..0.5.
float fbm(vec2 p)
{
    float sum = 0.0;
    float amp = 0.5;
    float total = 0.0;
    for (int i = 0; i < 8; i++) {
        if (i >= uComplexity) {
            break;
        }
        sum += amp * noise(p);
        total += amp;
        p *= 2.0;
        amp *= 0.5;
    }
    return total > 0.0 ? sum / total - 0.5 : 0.0;
}

void main()
{
    float angle = radians(uDirection);
    vec2 dir = vec2(cos(angle), sin(angle));
    vec2 p = vec2(uTexCoord.x * uAspectRatio, uTexCoord.y) * uNScale - dir * uTime * uNSpeed;
    float n = fbm(p);
    vec2 offset = vec2(-dir.y, dir.x) * n * uDistortion;
    gl_FragColor = texture2D(uTexture, uTexCoord + offset);
}
