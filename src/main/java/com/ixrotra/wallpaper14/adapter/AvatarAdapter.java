package com.ixrotra.wallpaper14.adapter;

/**
 * The avatar list's adapter; the screens name the type and call nothing on it.
 */
public class AvatarAdapter {
}
