/*
 * Kinds of art style; Init means the kind has not yet been derived.
 */
package prilaren.com.pack.bean;

public enum ArtType {
    Init,           // 初始化
    Model,          // 模型
    Cartoon,
    Cartoon_1,
    Cartoon_2
}
