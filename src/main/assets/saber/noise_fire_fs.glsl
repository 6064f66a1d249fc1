// Saber fire: the line is pulled along uDirection by waves rising with time, like a flame.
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
    float wave = abs(sin(dot(p, dir) * 3.0 - phase) * sin(p.x * float(uComplexity) + phase * 0.7));
    gl_FragColor = texture2D(uTexture, uTexCoord + dir * wave * uDistortion);
}
