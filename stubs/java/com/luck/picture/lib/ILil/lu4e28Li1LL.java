/* Stand-in for the picture selector library (not served); its obfuscated names are kept as called. */
package com.luck.picture.lib.ILil;

public class lu4e28Li1LL {
    /** The media type that the gallery offers: images. */
    public static int I1I() {
        return 1;
    }
}
