// Saber line: across the strip (uTexCoord.y 0..1, centre 0.5) the shine colour at the centre fades
// into the diffuse colour and out to the edge; uPower sharpens the falloff, uDiffusion widens it.
precision mediump float;
varying vec2 uTexCoord;
uniform float uThickness;
uniform float uDiffusion;
uniform float uPower;
uniform vec4 uShineColor;
uniform vec4 uDiffuseColor;
uniform vec2 uResolution;

void main()
{
    if (uThickness <= 0.0) {
        discard;
    }
    float d = abs(uTexCoord.y - 0.5) * 2.0;
    float alpha = pow(clamp(1.0 - d, 0.0, 1.0), 1.0 + uPower) * (1.0 + uDiffusion * d);
    vec4 color = mix(uDiffuseColor, uShineColor, pow(1.0 - d, 4.0));
    alpha = clamp(alpha * color.a, 0.0, 1.0);
    gl_FragColor = vec4(color.rgb * alpha, alpha);
}
