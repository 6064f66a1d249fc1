// Saber feather: the line frays across in fine strands.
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

void main()
{
    vec2 dir = vec2(cos(radians(uDirection)), sin(radians(uDirection)));
    vec2 p = vec2(uTexCoord.x * uAspectRatio, uTexCoord.y) * uNScale;
    float phase = uTime * uNSpeed * 6.2832;
    float wave = sin(dot(p, dir) * float(uComplexity) * 4.0 + phase) * 0.5;
    gl_FragColor = texture2D(uTexture, uTexCoord + vec2(-dir.y, dir.x) * wave * uDistortion);
}
