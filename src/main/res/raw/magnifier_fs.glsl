precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D texture;
uniform sampler2D texture2;
uniform vec2 currPoint;
uniform float showWidthRange;
uniform float ratio;
// Shows the area of width showWidthRange around currPoint, over the second texture where it is transparent.
void main() {
    vec2 uv = currPoint + (vTexCoord - 0.5) * vec2(showWidthRange, showWidthRange * ratio);
    vec4 back = texture2D(texture2, uv);
    vec4 front = texture2D(texture, uv);
    gl_FragColor = mix(back, front, front.a);
}
