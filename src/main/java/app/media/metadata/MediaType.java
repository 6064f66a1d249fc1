package app.media.metadata;

/**
 * Kind of media file that MediaMetadata reads.
 */
public enum MediaType {
    VIDEO,
    IMAGE,
    GIF,
    AUDIO,
}
