package io.github.doodle.enums;

/**
 * Stand-in for the Doodle image loader's ClipType (no registry serves that library): how a decoded
 * image is fitted into the requested width and height. The project's own loader (v_2.u) does the
 * fitting; this enum only names the choice.
 */
public enum ClipType {
    CENTER_CROP,
    CENTER_INSIDE
}
