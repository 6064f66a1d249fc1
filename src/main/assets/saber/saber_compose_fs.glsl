// Saber compose: the glow, then the body (both premultiplied) laid over the frame.
precision mediump float;
varying vec2 uTexCoord;
uniform sampler2D uTexture;
uniform sampler2D uTexGlow;
uniform sampler2D uTexBody;

void main()
{
    vec4 base = texture2D(uTexture, uTexCoord);
    vec4 glow = texture2D(uTexGlow, uTexCoord);
    vec4 body = texture2D(uTexBody, uTexCoord);
    vec4 color = glow + base * (1.0 - glow.a);
    gl_FragColor = body + color * (1.0 - body.a);
}
