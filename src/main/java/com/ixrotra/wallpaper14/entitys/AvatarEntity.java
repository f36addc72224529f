package com.ixrotra.wallpaper14.entitys;

/**
 * One avatar; the screens name the type and call nothing on it.
 */
public class AvatarEntity {
}
