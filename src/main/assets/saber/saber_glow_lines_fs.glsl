// Saber glow from a distance field (uTexture.r: distance to the line over the frame's short side):
// the shine colour inside uLineWidth, the diffuse colour fading out over uDiffusion; the glow
// twinkles with time.
precision mediump float;
varying vec2 uTexCoord;
uniform sampler2D uTexture;
uniform float uLineWidth;
uniform float uDiffusion;
uniform float uBias;
uniform vec4 uShineColor;
uniform vec4 uDiffuseColor;
uniform float uTime;
uniform float uTwinkleIntensity;
uniform float uTwinkleVelocity;
uniform float uTwinkleRand;

void main()
{
    float dist = texture2D(uTexture, uTexCoord).r;
    float twinkle = 1.0 - uTwinkleIntensity * (0.5 + 0.5 * sin(uTime * uTwinkleVelocity * 6.2832 + uTwinkleRand));
    float width = uLineWidth * 0.5;
    float glow = 1.0 - smoothstep(width, width + max(uDiffusion, 0.0001), dist);
    glow = pow(glow, 1.0 + uBias) * twinkle;
    vec4 color = dist < width ? uShineColor : uDiffuseColor;
    gl_FragColor = vec4(color.rgb * glow * color.a, glow * color.a);
}
